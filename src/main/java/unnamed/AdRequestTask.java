/*
 * Ad request contract that reports each outcome through ResultCallback as a success flag, a code,
 * a message and a JSON payload.
 */
package unnamed;

import org.json.JSONObject;

public interface AdRequestTask extends ApplicationProvider {

    public interface ResultCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }

    String getAdId();

    long getExpireTime();

    boolean isLoaded();

    void requestAd(String adId, ResultCallback resultCallback);

    /**
     * Same as requestAd, but also passes a tag with the ad id.
     */
    void requestAdWithTag(String adId, String tag, ResultCallback resultCallback);
}
