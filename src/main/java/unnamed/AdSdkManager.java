/*
 * Static pass-through to SdkCore for the application, the debug flag and the user token; it keeps
 * no state of its own.
 */
package unnamed;

import android.app.Application;

/**
 * The ad SDK's global state under the name that the ad code uses; {@link SdkCore} holds it.
 */
public final class AdSdkManager {

    /** Gives the mode in which the host runs the SDK. */
    public interface AdSourceSetting {
        int getMode();
    }

    /**
     * The constructor is private, so no instance can be made from outside.
     */
    private AdSdkManager() {
    }

    public static Application getApplication() {
        return SdkCore.getApplication();
    }

    public static boolean isDebugMode() {
        return SdkCore.isDebugMode();
    }

    public static String getUserToken() {
        return SdkCore.getUserToken();
    }
}
