/*
 * A loader that does nothing. It is marked ready as it is built, its load step does no work, and
 * it reports no ad as available for any type. It still claims to support every type and gives a
 * fixed decoded string as its SDK name.
 */
package unnamed;

import android.content.Context;

public class DefaultAdLoader extends AdLoaderBase {
    public DefaultAdLoader() {
        // Readiness is set at construction because doLoadAd never changes any state that could
        // mark it ready later.
        markReady();
    }

    @Override
    public void doLoadAd(Context context, AppConfig2 config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Because this always returns false, callers never get an ad from this loader, even though
        // supportsType accepts every type.
        return false;
    }

    @Override
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        // The name is decoded again on each call from the same empty arrays.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean supportsType(int adType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
