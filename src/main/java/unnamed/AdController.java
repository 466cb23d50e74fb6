/*
 * Interface for an ad component: it requests ads with a string callback, takes activity and
 * message events, and reports back-press handling as a boolean.
 */
package unnamed;

import android.app.Activity;

public interface AdController {
    interface StringCallback {
        void onResult(String response);
    }

    void requestAd(AdRequest2 adRequest, StringCallback callback);

    void release();

    void onActivityAttached(Activity activity);

    void onMessage(String message);

    boolean onBackPressed();
}
