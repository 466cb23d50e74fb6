/*
 * Adapts a Kotlin one-argument function to a fragment: invoke casts its argument to List, passes
 * it to onChannelsLoaded and returns null. A non-List argument throws ClassCastException.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReviewListCallback implements Function1 {
    public final TabBaiduNewsFragment fragment;

    public ReviewListCallback(TabBaiduNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        fragment.onChannelsLoaded((List) p1);
        return null;
    }
}
