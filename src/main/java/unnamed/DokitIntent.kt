/*
 * Bundles the view class to launch with an activity, optional bundle, tag and launch mode, where
 * only targetClass has no default.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

import com.didichuxing.doraemonkit.kit.core.AbsDokitView
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode

data class DokitIntent(
    //目标View的Class
    var targetClass: Class<out AbsDokitView>,

    //默认是新建的Activity实例
    var activity: Activity = Activity(),

    //默认是null
    var bundle: Bundle? = null,

    //默认是""
    var tag: String = "",

    //默认是SINGLE_INSTANCE
    var mode: DoKitViewLaunchMode = DoKitViewLaunchMode.SINGLE_INSTANCE
)
