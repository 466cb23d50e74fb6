/*
 * Declares ad operations on top of ApplicationProvider: event reporting, banner display with a
 * load callback, and interstitial loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdLoader2 extends ApplicationProvider {
    void reportEvent(Context context, String eventName);

    void showBanner(Activity containerActivity, String adKey, String position, LoadCallback callback);

    /**
     * The result of loading arrives through the AuthCallback rather than a return value.
     */
    void loadInterstitial(Activity activity, boolean fullScreen, AuthCallback callback);
}
