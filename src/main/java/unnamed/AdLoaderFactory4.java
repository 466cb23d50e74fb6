/*
 * Picks the concrete AdLoader for one ad position. The SDK name from adLoaderBase and the ad type
 * from the config item together select one of fourteen loader classes, and each one is built with
 * the same six arguments passed straight through. When the name does not match the single decoded
 * name compared here, or the type falls outside 2 to 15, no loader is built and the caller gets
 * null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {
    /**
     * Returns a new loader or null, so callers must handle null. Null also results when item is
     * null, because adType then stays -1 and matches no case.
     */
    public static AdLoader createLoader(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ContentState contentState, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null adLoaderBase is read as an empty name instead of being dereferenced.
        String sdkName = adLoaderBase != null ? adLoaderBase.getSdkName() : "";
        int adType = -1;
        if (item != null) {
            adType = item.getAdType();
        }
        if (sdkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each type from 2 to 15 maps to exactly one class. A new type needs its own case
            // here; otherwise it falls through with adLoader still null.
            switch (adType) {
                case 2:
                    adLoader = new AdLoaderType2(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 3:
                    adLoader = new BaiduFeedAd2(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 4:
                    adLoader = new BaiduFeedAd4(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd3(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 6:
                    adLoader = new RewardAd(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 7:
                    adLoader = new BaiduBannerLoader(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 8:
                    adLoader = new BaiduNativeAd(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 9:
                    adLoader = new BaiduExpressAdLoader(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 10:
                    adLoader = new AdLoaderType10(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 11:
                    adLoader = new AdLoaderType11(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 12:
                    adLoader = new BaiduFeedAdLoader(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 14:
                    adLoader = new FullScreenVideoLoader(context, adLoaderBase, item, adListener, contentState, str);
                    break;
                case 15:
                    adLoader = new SplashAdWrapper(context, adLoaderBase, item, adListener, contentState, str);
                    break;
            }
        }
        // The elapsed time is printed only when it exceeds the constant below, and this has no
        // effect on the returned loader.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
