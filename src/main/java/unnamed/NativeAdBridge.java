package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface NativeAdBridge {

    View createContainer(ViewGroup container);

    void requestAd(View nativeAdView, List<String> funnelTags, int preservedWidth, int preservedHeight, ResultCallback oStrOnAdResult, Map<String, Object> res1004Params);

    interface ResultCallback {

        void reportResult(int resultCode);

    }

    void updateSettings(Map<String, Object> params);

    void release();

    void onErrorCode(int errorCode, @Nullable Map<String, Object> res1004Params);

    void onAdShown(@Nullable Map<String, Object> res1004Params);

    interface PlaybackLifecycle {

        void resume();

        void pause();

        void start();

        void stop();

    }

    void loadAd(Map<String, Object> options);

}
