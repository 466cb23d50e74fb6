package unnamed

import android.app.Activity
import android.view.View

/**
 * Receives a tracked event together with the activity and view it came from.
 */
interface EventTracker5 {
    fun trackEvent(
        activity: Activity?,
        source: View?,
        eventName: String,
        params: MutableMap<String, String>
    )
}
