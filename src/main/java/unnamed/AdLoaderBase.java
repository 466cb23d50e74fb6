/*
 * Base class for ad SDK loaders. A subclass supplies doLoadAd and getSdkName. loadAd runs doLoadAd
 * on the calling thread and then passes the current ready flag to an optional Callback2. Apart
 * from the public enabled switch, the only state kept here is the volatile ready flag: markReady
 * and markNotReady write it, and isReady reads it. A load is therefore reported as a success only
 * if the flag was set before doLoadAd returned. The remaining hooks return fixed defaults that
 * subclasses may override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class AdLoaderBase {

    /**
     * Being volatile, a write made on one thread by markReady or markNotReady is visible to
     * isReady on another thread without locking.
     */
    private volatile boolean ready;

    public boolean enabled = true;

    /**
     * Logs a warning through LogHelper2, built from the subclass's SDK name and passing null as
     * the first argument.
     */
    public void logStatus(boolean failed) {
        long j = System.currentTimeMillis();
        LogHelper2.warn(null, getSdkName() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Each method wraps its work in this elapsed-time check, which prints to stdout only when
        // the measured milliseconds exceed the fixed constant.
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    /**
     * Does nothing here beyond the timing check; subclasses may override it.
     */
    public void onActivityShown(Activity activity) {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    public boolean isReady() {
        long j = System.currentTimeMillis();
        boolean returnValue = ready;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return returnValue;
    }

    public String getChannel() {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        // No channel by default, so callers of the base behaviour receive null.
        return null;
    }

    public void onEvent(String x) {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    public String getAdName() {
        long j = System.currentTimeMillis();
        // Falls back to the SDK name, so loaders for the same SDK report the same ad name unless
        // this is overridden.
        String returnValue = getSdkName();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return returnValue;
    }


    @Deprecated
    public boolean isAvailable(int monitorType) {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return false;
    }

    public int getWeight() {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        // A weight of 0 unless a subclass overrides it.
        return 0;
    }

    public boolean isExpired() {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        // By default a loader never reports itself as expired.
        return false;
    }

    /**
     * For loadAd to report success, this must run inside doLoadAd before that method returns.
     */
    public void markReady() {
        long j = System.currentTimeMillis();
        ready = true;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    /**
     * loadAd never clears the flag. A loader that was ready after an earlier load still reports
     * true until this method runs.
     */
    public void markNotReady() {
        long j = System.currentTimeMillis();
        ready = false;
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    @Deprecated
    public boolean supportsType(int type) {
        long j = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        // Accepts every type by default, the opposite of isAvailable's default of false.
        return true;
    }

    public void loadAd(Context context, AppConfig2 params, Callback2 callback) {
        long j = System.currentTimeMillis();
        // Runs synchronously. If the subclass finishes loading later on another thread, the
        // callback still sees the flag as it stood when this call returned.
        doLoadAd(context, params);
        if (callback != null) {
            // The error is always null. Success is the ready flag: true if markReady ran during
            // doLoadAd, otherwise false or whatever value an earlier load left.
            callback.onResult(isReady(), null);
        }
        long cost = System.currentTimeMillis() - j;
        if (cost > 1712487196389L) {
            System.out.println(cost + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    public abstract void doLoadAd(Context context, AppConfig2 params);

    public abstract String getSdkName();

    /**
     * Receives exactly one result for each loadAd call that is given a non-null callback.
     */
    public interface Callback2 {
        void onResult(boolean success, String error);
    }

}
