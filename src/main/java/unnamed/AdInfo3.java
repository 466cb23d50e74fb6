/*
 * Captures one ad's price, request id, network id, type code and position, either from a loader or
 * from a config entry, and answers type queries on that code. The loader constructor derives the
 * type from the source type. The config constructor takes the type as given. getTypeName maps the
 * same checks to a decoded label.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class AdInfo3 {

    public static final int TYPE_SPLASH = 0;
    public static final int TYPE_FEED = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_INTERSTITIAL = 3;

    public final double price;
    public final String requestId;
    public final String adNetwork;
    /**
     * adType is the only mutable field. A code outside 0..3 makes every is-method false and sends
     * getTypeName to its final fallback.
     */
    public int adType;
    public final int position;

    public AdInfo3(AdLoader loader) {
        price = loader.getEcpm();
        requestId = loader.getSessionId();
        adNetwork = loader.getLaId();
        // Order matters here. A feed or banner source wins even when isInterstitialAd is true, and
        // splash is the fallback rather than a checked case.
        if (loader.getSourceType() == AdSourceType.FEED) {
            adType = TYPE_FEED;
        } else if (loader.getSourceType() == AdSourceType.BANNER) {
            adType = TYPE_BANNER;
        } else if (loader.isInterstitialAd()) {
            adType = TYPE_INTERSTITIAL;
        } else {
            adType = TYPE_SPLASH;
        }
        position = loader.getAdPosId();

    }

    /**
     * Fills price, requestId and adNetwork from the config's ratio, logo URL and title. adType is
     * stored without any range check.
     */
    public AdInfo3(AdConfig2 adConfig, int adType, int index) {
        price = adConfig.getRatio();
        requestId = adConfig.getLogoUrl();
        adNetwork = adConfig.getTitle();
        this.adType = adType;
        position = index;
    }

    public boolean isFeed() {
        return adType == TYPE_FEED;
    }

    public boolean isInterstitial() {
        return adType == TYPE_INTERSTITIAL;
    }

    public boolean isSplash() {
        return adType == TYPE_SPLASH;
    }

    public boolean isBanner() {
        return adType == TYPE_BANNER;
    }

    public String getTypeName() {
        if (isFeed()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (isBanner()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (isInterstitial()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (isSplash()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached only when adType matches none of the four constants.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
