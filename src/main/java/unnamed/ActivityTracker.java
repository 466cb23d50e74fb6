/*
 * A process-wide singleton that callers tell about the creation, resumption and destruction of
 * activities. trackCreated appends, trackResumed replaces the single resumed slot, and
 * trackDestroyed prunes. The getters read back the newest usable activity. Every method locks on
 * the instance, and only weak references are held, so entries whose activity has been collected
 * are skipped and later pruned.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the app's live activities in the order they were created, and the one last resumed. */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void trackCreated(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void trackResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized void trackDestroyed(Activity activity) {
        // The loop walks backwards so that removing index i does not shift the entries still to be
        // visited; cleared references are dropped in the same pass.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    /** The most recently created activity that is still alive and not finishing. */
    public synchronized Activity getTopActivity() {
        // Newest first: with the list [A, B] and B finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /** The activity last resumed, while it is alive. */
    public synchronized Activity getCurrentActivity() {
        Activity a = resumed != null ? resumed.get() : null;
        return a != null && !a.isFinishing() ? a : null;
    }
}
