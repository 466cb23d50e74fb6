package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

object FragmentUtil {
    // True unless currentFragment is attached, added and hosted by a live activity.
    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment, currentFragment: Fragment?): Boolean {
        if (currentFragment == null) return true
        val activity: Activity = currentFragment.activity ?: return true
        return activity.isDestroyed || currentFragment.isDetached || !currentFragment.isAdded
    }
}
