/*
 * Kotlin Function1 adapter: invoke casts its argument to a List, passes it to the held fragment's
 * onChannelsLoaded and returns null.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReviewListCallback2 implements Function1 {
    public final TabBaiduNewsFragment4 fragment;
    public ReviewListCallback2(TabBaiduNewsFragment4 fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object channels) {
        fragment.onChannelsLoaded((List) channels);
        return null;
    }
}
