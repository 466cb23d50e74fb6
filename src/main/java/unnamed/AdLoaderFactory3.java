/*
 * Picks a concrete AdLoader for one ad position from two inputs: the SDK name reported by the
 * provider and the ad type number in the position config. A loader is built only when the SDK name
 * equals one decoded platform string. The ad type then selects one of nine loader classes, each
 * given the same six constructor arguments. Any other platform or an unknown type yields null,
 * which callers must handle.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * scene: 广告加载器工厂
 */
public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context context, AdLoaderBase provider,
                                        PositionConfigBean.PositionConfigItem positionItem,
                                        AdListener2 adListener, ContentState contentState, String topOn) {
        final long _ft = System.currentTimeMillis();
    
        AdLoader loader = null;
        // A null provider gives an empty name, which fails the platform check below, so the method
        // returns null instead of throwing.
        final String platform = provider != null ? provider.getSdkName() : "";
        // A missing position item gives -1, which falls to the default branch and yields null.
        final int style = positionItem != null ? positionItem.getAdType() : -1;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
            // Types 6 and 8 have no case, so style 6, for example, returns null just like any
            // unknown value.
            loader = switch (style) {
                case 1 -> new NativeAdLoader3(context, provider, positionItem, adListener, contentState, topOn);
                case 2 -> new KsSplashAdWrapper(context, provider, positionItem, adListener, contentState, topOn);
                case 3 -> new FeedAdLoader(context, provider, positionItem, adListener, contentState, topOn);
                case 4 -> new KsDrawAdProvider(context, provider, positionItem, adListener, contentState, topOn);
                case 5 -> new RewardVideoController(context, provider, positionItem, adListener, contentState, topOn);
                case 7 -> new KsFullScreenVideoPresenter(context, provider, positionItem, adListener, contentState, topOn);
                case 9 -> new InteractionAd(context, provider, positionItem, adListener, contentState, topOn);
                case 10 -> new AdLoaderTypeNine(context, provider, positionItem, adListener, contentState, topOn);
                case 11 -> new KsFullScreenAdapter(context, provider, positionItem, adListener, contentState, topOn);
                default -> null;
            };
        }
        final long _dt = System.currentTimeMillis() - _ft;
        if (_dt > 1712487196837L) {
            System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
