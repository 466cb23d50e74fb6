/*
 * Static slot for the shared Alog logger; it is null until some code assigns it.
 */
package unnamed;

import com.ad.android.alog.Alog;

/**
 * The alog logger that the ad SDKs' log writes to, once an SDK has set one.
 */
public final class AlogHolder {
    public static Alog logger;

    private AlogHolder() {
    }
}
