/*
 * Declares the callbacks an implementation receives: building a container view, binding quiz
 * options with a result callback, and video, paging and refresh events.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface NativeAdBridge {

    View createContainer(ViewGroup container);

    void onQuizBindData(View view, List<String> options, int answer, int lastAnswer, ResultCallback resultCallback, Map<String, Object> extra);

    interface ResultCallback {

        void reportResult(int resultCode);

    }

    void onVideoPlay(Map<String, Object> extra);

    void onRefreshFinish();

    /**
     * Here extra may be null, unlike in onVideoPlay and onVideoCompletion.
     */
    void onPageChange(int position, @Nullable Map<String, Object> extra);

    void onVideoContinue(@Nullable Map<String, Object> extra);

    interface PlaybackLifecycle {

        void resume();

        void pause();

        void start();

        void stop();

    }

    void onVideoCompletion(Map<String, Object> extra);

}
