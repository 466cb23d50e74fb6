/*
 * The launcher gets an implementation through ARouter and calls these hooks; the business answers
 * with pages, flags and configuration. Navigation has two forms: navigateByRoute answers through
 * Callback, while createFragment returns the page directly. Many parameters and returns are
 * nullable, so implementations must cope with a missing activity, route, intent or config.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.AbstractActivityDelegate
import unnamed.BooleanCallback
import unnamed.MainServiceListener
import unnamed.PendingTask
import unnamed.PermissionListener
import unnamed.RouteInfo
import unnamed.TaskConfig

/**
 * The business that the launcher hosts: it gives the main page for a route and takes the
 * launcher's hooks (splash, status bar, config, permissions, notifications, app paused/resumed, debug).
 * Found through ARouter by this type.
 */
interface IMainBusinessService : IProvider {

    /** Receives the page that [navigateByRoute] resolved. */
    fun interface Callback {
        fun onResult(fragment: LayoutBaseFragment)
    }

    /**
     * Gives the page to callback instead of returning it, so an implementation may resolve it
     * later. Activity, route and callback may all be null.
     */
    fun navigateByRoute(activity: Activity?, route: RouteInfo?, callback: Callback?)

    /**
     * The direct counterpart of navigateByRoute; returns null when no page fits the route.
     */
    fun createFragment(route: RouteInfo?): LayoutBaseFragment?

    fun getPendingTask(): PendingTask?

    fun getDebugModel(): DebugModel?

    fun isTrackingEnabled(): Boolean

    fun onTrackPage(delegate: AbstractActivityDelegate?)

    fun onPageTracked(delegate: AbstractActivityDelegate?)

    fun initAnalytics()

    /** Starts the splash's delayed jump; true when the business handles the splash. */
    fun startSplashDelay(): Boolean

    fun onLeaveSplash()

    fun onActivityCreated(activity: Activity?)

    /**
     * This overload carries the saved state; implementations must provide both overloads.
     */
    fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?)

    fun applyImmersiveStyle(activity: Activity)

    fun restoreStatusBar(activity: Activity)

    fun onConfigLoaded(config: JSONObject?)

    fun onExtraConfigLoaded(config: JSONObject?)

    fun applyAbTestConfig(config: JSONObject?)

    fun readRouteFromIntent(activity: Activity?, intent: Intent?)

    fun postRouteEventOnce(activity: Activity?)

    fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Has the same parameters as onActivityResultHandled, and the two are kept separate.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * A boxed Boolean, so null is a third answer beside true and false.
     */
    fun getOptionalFlag(): Boolean?

    fun getChannelId(): String

    fun getTaskConfig(): TaskConfig?

    fun isSupported(): Boolean

    fun isSpecialDevice(): Boolean

    fun runIfAllowed(activity: Activity, action: Runnable)

    fun isRouteHidden(route: String?): Boolean

    fun onAppResumed()

    fun onAppPaused(activity: Activity?)

    fun showDialogWithCallbacks(ctx: Activity?, arg1: Runnable?, arg2: Runnable?)

    fun getBooleanObservable(): BooleanCallback<Boolean>?

    fun setListener(listener: MainServiceListener?)

    fun onReady()

    fun setDarkMode(isDark: Boolean)

    /** True when the device must be asked for permissions first; null when it need not. */
    fun checkPermissionState(): Boolean?

    fun onPrivacyChanged()

    fun isPrivacyAgreed(): Boolean

    fun isInterceptEnabled(): Boolean

    fun isTestMode(): Boolean

    fun isSilentMode(): Boolean

    fun requestPermissionThen(listener: PermissionListener?)

    fun isCached(): Boolean
}
