/*
 * Maps an SDK name and a numeric ad type to the matching AdLoader subclass, and passes the same
 * six constructor arguments to each. Only one SDK name is checked for. Any other name, or a type
 * without a case, yields null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {

    public static AdLoader createAdLoader(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState contentState, String posId) {
        AdLoader adLoader = null;
        // A null base becomes an empty name and a null config item becomes type -1, so equals
        // below cannot hit a null name. Type -1 has no case, so a missing config item always gives
        // null.
        String sdkName = adLoaderBase != null ? adLoaderBase.getSdkName() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        if (sdkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Example: type 6 builds a RewardVideoAdapter and type 12 a RewardVideoAd3. Types such
            // as 4, 5 or 14 to 21 have no case and leave adLoader null.
            switch (adType) {
                case 3:
                    adLoader = new GdtNativeExpressAd(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 7:
                    adLoader = new NativeAdLoader2(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 8:
                    adLoader = new SplashAdWrapper2(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 9:
                    adLoader = new InterstitialAdAdapter(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 10:
                    adLoader = new BannerAd(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 11:
                    adLoader = new GdtUnifiedNativeAdapter(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 12:
                    adLoader = new RewardVideoAd3(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 13:
                    adLoader = new InterstitialAdWrapper(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 22:
                    adLoader = new FeedAdLoader2(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
                case 23:
                    adLoader = new GdtInterstitialAd(context, adLoaderBase, positionConfigItem, listener, contentState, posId);
                    break;
            }
        }

        // Null here means no loader exists for this name and type pair.
        return adLoader;
    }
}
