/*
 * Banner loader that never shows an ad of its own: loadAd reports a load error with code -100 and
 * then calls loadNext, so the chain moves on to the following loader. canRefresh always returns
 * false, so no refresh cycle is started. The constructor passes every argument straight to
 * AdLoader, which supplies containerHolder and the error and chaining calls. onActivityResume
 * makes the container visible again, and each method wraps its work in the same elapsed-time
 * check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private final AtomicBoolean hasLoaded = new AtomicBoolean(false);
    private AdView adView;


    public BaiduBannerLoader(Context context,
                             AdLoaderBase adLoaderBase,
                             PositionConfigBean.PositionConfigItem positionInfo,
                             AdListener2 listener,
                             ContentState contentState,
                             String apiClassName) {
        super(context, adLoaderBase, positionInfo, listener, contentState, apiClassName);
    }

    @Override
    public void destroy() {
        long time1 = System.currentTimeMillis();
        super.destroy();
        long time2 = System.currentTimeMillis();
        long d1 = time2 - time1;
        // Elapsed-time log; the threshold is effectively unreachable.
        if (d1 > 1712487196718L) {
            System.out.println(d1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides the container before adding adView at full width and height, so the view stays hidden
     * until onActivityResume sets the container back to VISIBLE.
     */
    private void showAdView() {
        long time1 = System.currentTimeMillis();
        containerHolder.getContainer().setVisibility(View.GONE);
        containerHolder.getContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long time2 = System.currentTimeMillis();
        long d1 = time2 - time1;
        if (d1 > 1712487196718L) {
            System.out.println(d1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canRefresh() {
        long time1 = System.currentTimeMillis();
        long d1 = System.currentTimeMillis()
            - time1;
        if (d1 > 1712487196718L) {
            System.out.println(d1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false: the timing check before it has no effect on the result.
        return false;
    }

    @Override
    public void loadAd() {
        long time1 = System.currentTimeMillis();
        // This loader is deprecated: loading always fails and hands over to the next one.
        reportLoadError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The error is reported first, then loadNext hands the request on; the timing check after
        // this does not change that outcome.
        loadNext();
        long d1 = System.currentTimeMillis()
            - time1;
        if (d1 > 1712487196718L) {
            System.out.println(d1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        long time1 = System.currentTimeMillis();
        containerHolder.getContainer().setVisibility(View.VISIBLE);
        long d1 = System.currentTimeMillis()
            - time1;
        if (d1 > 1712487196718L) {
            System.out.println(d1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
