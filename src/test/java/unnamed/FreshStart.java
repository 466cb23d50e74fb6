/*
 * Hooks into Robolectric's test lifecycle to reset process-wide state before each test's
 * application starts.
 */
package unnamed;

import android.app.Activity;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it makes each test's Application (META-INF/services names it), so that the test
 * starts as a fresh process does, whatever ran before it in this class loader: the stores that an earlier test
 * opened (PreferenceStore keeps them in a static map) are let go, and the activities that the activity tracker
 * still holds from an earlier test (their test never destroyed them) count as destroyed; the crash handlers and
 * ANR watchdogs that an earlier test's start installed (the JVM keeps them) are gone, so that this start's
 * handlers hand on to none of them.
 */
public class FreshStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        PreferenceStore.clearAppStores();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Takes the current activity, or the top one when there is none, and marks it destroyed;
        // the loop ends only once the tracker reports neither.
        for (Activity a; (a = tracker.getCurrentActivity()) != null || (a = tracker.getTopActivity()) != null; ) {
            tracker.trackDestroyed(a);
        }
        // With no default handler left, the new start's handler finds none to pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler(null);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnrWatchdog) thread.interrupt();
        }
    }
}
