package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.XAdNativeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentS4Test {

    private final List<String> events = new ArrayList<>();

    @Test
    public void aNewsAdsCloseButtonTakesItAwayAndTellsTheAd() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        NewsAdView2 view = new NewsAdView2(context, parent);
        parent.addView(view.rootContainer);

        view.setNativeDate(new BaiduNativeAd2(context, new XAdNativeResponse(), listener()));
        shadowOf(Looper.getMainLooper()).idle();
        View close = view.getAdLogoView();
        assertEquals(View.VISIBLE, close.getVisibility());

        int before = events.size();
        close.performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("closed"), events.subList(before, events.size()));
    }

    private AdListener2 listener() {
        return new AdListener2() {
            @Override public void onAdRequest() { events.add("request"); }
            @Override public void onAdTimeout() { events.add("timeout"); }
            @Override public void onAdReset() { events.add("reset"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdPrepared() { events.add("prepared"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onSkippedVideo() { events.add("skipped"); }
        };
    }
}
