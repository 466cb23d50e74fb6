/*
 * Provides a base for DoKit floating views that meets the callback, scroll and view-manager
 * interfaces with empty bodies, so subclasses override only the hooks they need. Its fields hold
 * layout parameters, saved state, launch mode and a name.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode
import com.didichuxing.doraemonkit.kit.core.DokitFrameLayout
import com.didichuxing.doraemonkit.kit.core.DokitViewManager

/**
 * Inert floating-view base: every callback does nothing and every lookup returns null or a fixed value.
 */
abstract class DoKitTargetView : DoKitViewCallbacks, GestureHelper.ScrollCallback, DokitViewManager.illIIl {
    var windowLayoutParams: WindowManager.LayoutParams? = null
    var frameLayoutParams: FrameLayout.LayoutParams? = null
    var savedState: Bundle? = null
    @JvmField
    var placeholder: Void? = null
    /**
     * Defaults to SINGLE_INSTANCE until a caller assigns another mode.
     */
    var launchMode: DoKitViewLaunchMode = DoKitViewLaunchMode.SINGLE_INSTANCE
    var viewName: String = ""
    /**
     * Declared val with no setter, so every instance keeps the initializer given here.
     */
    val viewTag: String = ""
    /**
     * The setter is private, so only this class can change the flag, and it starts false.
     */
    var isResumed: Boolean = false
        private set

    override fun onViewAttach() { }

    override fun onViewDetach() { }

    override fun onRangeChanged(x: Int, y: Int, dx: Int, dy: Int) { }

    override fun onOffsetChanged(x: Int, y: Int) { }

    override fun onResume() { }

    override fun onPause() { }

    override fun onDestroy() { }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun isInterceptTouch(): Boolean {
        return false
    }

    /**
     * These three hooks, isCancelable and onActivityBackResume are the non-interface members
     * subclasses may override. The plain fun members are final.
     */
    open fun onViewHidden() { }

    open fun onViewShown() { }

    open fun onViewCreated() { }

    fun onViewRemoved() { }

    fun onDecorViewAttached(decorRootView: FrameLayout?) { }

    fun attachActivity(activity: Activity) { }

    /**
     * Each lookup from here through findViewById returns null, so callers must handle a null
     * result.
     */
    fun getContext(): Context? {
        return null
    }

    fun getResources(): Resources? {
        return null
    }

    fun getRootView(): View? {
        return null
    }

    fun getDokitFrameLayout(): DokitFrameLayout? {
        return null
    }

    fun getActivity(): Activity? {
        return null
    }

    fun getStringById(@StringRes resId: Int): String? {
        return null
    }

    fun <T : View> findViewById(@IdRes id: Int): T? {
        return null
    }

    /**
     * Unlike isInterceptTouch and isFullScreen, this and isCancelable answer true.
     */
    override fun isDraggable(): Boolean {
        return true
    }

    open fun isCancelable(): Boolean {
        return true
    }

    fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Both post methods drop the Runnable without running or scheduling it.
     */
    fun post(run: Runnable) { }

    fun postDelayed(run: Runnable, delayMillis: Long) { }

    /**
     * This and getDefaultWidth return -1 rather than a measured size.
     */
    fun getStatusBarHeight(): Int {
        return -1
    }

    fun getDefaultWidth(): Int {
        return -1
    }

    open fun onActivityBackResume(tag: String, isActivityBackResume: Boolean) { }

    override fun onPositionChanged(x: Int, y: Int) { }

    override fun ll1l11l(dokitView: DoKitTargetView?) { }
}
