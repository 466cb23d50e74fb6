/*
 * Adapts the AdRequestTask interface to the RequestThrottle singleton: each method forwards to
 * RequestThrottle.getInstance() and returns its answer unchanged, so this class keeps no state of
 * its own. The loaded flag and the ad id both come from the throttle's stored token, and the
 * expiry comes from its remaining-seconds count.
 */
package unnamed;

public class TimedSdkBridge extends BaseApplicationHolder implements AdRequestTask {

    @Override
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // Loaded simply means the throttle holds a stored token; getAdId returns that same token.
        boolean result = RequestThrottle.getInstance().hasStoredToken();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196491L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long getExpireTime() {
        long startTime = System.currentTimeMillis();
        // Passed through as the throttle's remaining-seconds count, with no conversion to another
        // unit.
        long remainingSeconds = RequestThrottle.getInstance().getRemainingSeconds();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196491L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingSeconds;
    }

    @Override
    public void requestAd(String adId, AdRequestTask.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // The untagged request goes to requestTimed, while requestAdWithTag uses
        // requestWithCallback, so the two entry points take different throttle paths; results
        // arrive only through the given callback.
        RequestThrottle.getInstance().requestTimed(adId, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196491L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAdWithTag(String adId, String tag, AdRequestTask.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        // Tag and callback are passed through as given; nothing here checks them.
        RequestThrottle.getInstance().requestWithCallback(adId, tag, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196491L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String token = RequestThrottle.getInstance().getStoredToken();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196491L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
