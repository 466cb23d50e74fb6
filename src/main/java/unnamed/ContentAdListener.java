/*
 * Supplies an ad id and receives callbacks for loading, exposure, display, clicks, failures and
 * readiness, most of them tagged with a ContentAdType.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public interface ContentAdListener {
    String getAdId();
    void onLoaded();
    void onLoadedError(String message);
    void onAdExposed(ContentAdType type);
    void onAdShown();
    void onAdClicked(ContentAdType type);
    void onAdFailed(ContentAdType type, String message);
    void onAdReady(ContentAdType type);
}
