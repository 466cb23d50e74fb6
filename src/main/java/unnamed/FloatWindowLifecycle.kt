/*
 * Registered with the Application, it receives every activity's lifecycle and reacts only to
 * resume and pause; the other callbacks are empty.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Moves a shown float window along with the user: onto each activity that comes to the front, noting the one that leaves. */
class FloatWindowLifecycle(private val window: DokitWindow) : Application.ActivityLifecycleCallbacks {

    /**
     * Each activity that reaches the foreground gets the window shown on it.
     */
    override fun onActivityResumed(activity: Activity) {
        window.show(activity)
    }

    /**
     * Android pauses the leaving activity before it resumes the next, so onDetach for the old
     * activity runs before show for the new one.
     */
    override fun onActivityPaused(activity: Activity) {
        window.onDetach(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
