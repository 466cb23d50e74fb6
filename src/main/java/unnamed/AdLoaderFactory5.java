/*
 * Picks and builds the ad loader for one placement from two inputs: the SDK name on adLoaderBase
 * and the ad type on the position config. A caller whose SDK name does not match this factory's
 * name gets null at once. Otherwise an integer ad type selects one of eighteen BaseAd subclasses.
 * Each subclass gets the same six arguments. Every log line carries a tag built around uniqueKey,
 * so lines from one request can be matched, and elapsed time is measured from entry to each
 * return.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdLoader工厂类，用于创建广告loader
 *
 */
public class AdLoaderFactory5 implements AdLoaderProvider {

    /**
     * Returns null in three cases: the SDK name is not this factory's name, the name matches only
     * when case is ignored, or the ad type has no case below. Callers must treat null as "no
     * loader".
     */
    @Override
    public AdLoader createLoader(final Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem adConfigBean,
                                 AdListener2 adListener, final ContentState contentState, String uniqueKey) {
        // Start time for the elapsed-time check at both return points.
        long currentTimeMillis = System.currentTimeMillis();
        // A null adLoaderBase leaves the name as "", and a null config leaves adType at -1, which
        // no case below matches.
        String sdkName = "";//广告类型，如sdk
        if (adLoaderBase != null) {
            sdkName = adLoaderBase.getSdkName();
        }
        int adType = -1;
        if (adConfigBean != null) {
            adType = adConfigBean.getAdType();
        }
        // Wrapping uniqueKey into the tag lets all log lines from one createLoader call be told
        // apart from concurrent calls.
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueKey
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // This first gate ignores case, so a name that differs only in case passes here and is
        // rejected by the exact equals below.
        if (!sdkName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogHelper2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The elapsed time is printed only when it exceeds the fixed threshold; in both
            // branches this check has no effect on the return value.
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196747L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Stays null unless both the exact name check and a switch case succeed.
        BaseAd loader = null;

        if (null != adLoaderBase) {
            sdkName = adLoaderBase.getSdkName();
        }
        if (null != adConfigBean) {
            adType = adConfigBean.getAdType();
        }
        if (sdkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Case numbers are not contiguous (3, 9–11, 13, 14, 18, 19 and 24 are absent). For
            // example, adType 5 builds a FullScreenVideoSlot and adType 3 falls through to
            // default.
            switch (adType) {
                case 1:
                    loader = new PangleBiddingAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 2:
                    loader = new RewardVideoAd2(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 4:
                    loader = new TtFeedAdProvider(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 5:
                    loader = new FullScreenVideoSlot(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 6:
                    loader = new PangleNativeAdLoader(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 7:
                    loader = new SplashAdLoader(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 8:
                    loader = new DrawFeedLoader(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 12:
                    loader = new PangleType12AdLoader(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 15:
                    loader = new TtInteractionExpressAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 16:
                    loader = new ExpressNativeAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 17:
                    loader = new TtExpressFeedAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 20:
                    loader = new ExpressBannerAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 21:
                    loader = new NativeAdLoader(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 23:
                    loader = new FeedAdWrapper(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 22:
                    loader = new BaiduInterstitialAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 25:
                    loader = new FullVideoAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 26:
                    loader = new PangleFullScreenVideoAd(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                case 27:
                    loader = new RewardVideoAd4(context, adLoaderBase, adConfigBean, adListener,
                            contentState, uniqueKey);
                    break;
                // Unknown types leave loader null. This is reported by the warning below rather
                // than by an exception.
                default:
                    break;
            }
        }
        // Logs the concrete class chosen, or warns with the adType that had no mapping.
        if (loader != null) {
            LogHelper2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getClass().getSimpleName());
        } else {
            LogHelper2.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196747L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;//null为没有
    }
}
