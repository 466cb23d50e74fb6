/*
 * Base dialog with a fixed style that holds a request object plus separate grant and deny
 * callbacks, each given granted and denied integer arrays.
 */
package unnamed

import android.app.Activity

import com.syvetor.drama.R

abstract class BasePermissionDialog(activity: Activity)
    : NavBarDialog(activity, R.style.drama_common_animation_dialog2) {

    var permissionRequest: MovieTicketBalanceBean? = null

    var grantCallback: ((granted: IntArray?, denied: IntArray?) -> Unit)? = null

    var denyCallback: ((granted: IntArray?, denied: IntArray?) -> Unit)? = null

}
