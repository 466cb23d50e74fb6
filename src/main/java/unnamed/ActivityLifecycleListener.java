/*
 * Callback contract for activity lifecycle stages plus fragment attachment; each method receives
 * the activity, and creation also receives the saved-state bundle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ActivityLifecycleListener {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);
}
