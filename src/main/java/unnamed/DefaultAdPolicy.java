/*
 * Supplies a fallback AdLoaderBase that reports itself ready, yet is available for no type and
 * supports no type, does nothing when asked to load, and returns a decoded SDK name. Each override
 * times its own body and prints the elapsed milliseconds with decoded text when the span exceeds a
 * fixed threshold. Where a value is returned, that check sits in a finally block.
 */
package unnamed;

import android.content.Context;

public class DefaultAdPolicy extends AdLoaderBase {
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196390L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Loading is a no-op that ignores the context and config, so only the timing check runs and
     * callers get no loaded ad from this policy.
     */
    @Override
    public void doLoadAd(Context context, AppConfig2 config) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196390L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns false for every type value, zero and negative ones included, so any availability
     * check against this loader fails.
     */
    @Override
    public boolean isAvailable(int type) {
        long startTime = System.currentTimeMillis();
        try {
            return false;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196390L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196390L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public boolean supportsType(int type) {
        long startTime = System.currentTimeMillis();
        try {
            return false;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196390L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
