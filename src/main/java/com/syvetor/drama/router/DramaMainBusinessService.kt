/*
 * Implements the main-business service that host code reaches through ARouter. Its overrides build
 * route fragments, style the status and navigation bars, load config into the UserGroupTestManager
 * singleton, report page events and request permissions. Its main flow is a deferred jump to
 * DramaInnerBuyActivity. startSplashDelay arms a PendingTask, exposed by getPendingTask, and sets
 * delayedJumpScheduled, which makes jumpToDramaInnerBuyActivity return at once until that task
 * runs. The jump itself is gated by a setting, member status, a bucket match, a delayedCheck
 * result and the time elapsed since the first-seen time that onAppResumed stores.
 * readRouteFromIntent and postRouteEventOnce share pendingRouteUrl and routeEventPosted, so each
 * read intent yields at most one sticky RouteEvent.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.talratra.guang.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AbstractActivityDelegate
import unnamed.AnalyticsSdk
import unnamed.ActivityHelper
import unnamed.AppHelper
import unnamed.AppSettings
import unnamed.BooleanCallback
import unnamed.BrandChecker
import unnamed.BrandResolver
import unnamed.ComplianceReporter
import unnamed.Constants
import unnamed.DateUtils2
import unnamed.DramaEventTracker
import unnamed.MainHandler
import unnamed.MainServiceListener
import unnamed.PermissionListener
import unnamed.PendingTask
import unnamed.PrefsStore
import unnamed.RouteEvent
import unnamed.RouteInfo
import unnamed.StringDecoder
import unnamed.TaskConfig

/**
 * ARouter resolves this service by this path string, so callers that build the path stop finding
 * the service if it changes.
 */
@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    companion object {
        private val defaultValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Main-looper handler, created on first use, that holds only the delayed notification refresh.
     * onAppResumed posts to it and onLeaveSplash clears it, and removeCallbacksAndMessages(null)
     * drops everything pending.
     */
    private val openNotificationNotifyMaxHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set true by onLeaveSplash and false by onAppResumed. The delayed notification refresh checks
     * it, so a refresh that fires after leaving the splash does nothing.
     */
    private var isFinishing = false
    /**
     * True from startSplashDelay until the PendingTask runs. While it is true,
     * jumpToDramaInnerBuyActivity returns without doing anything.
     */
    private var delayedJumpScheduled = false
    /**
     * Written by readRouteFromIntent and read later inside the runnable that postRouteEventOnce
     * posts.
     */
    private var pendingRouteUrl: String? = null
    /**
     * Guards postRouteEventOnce so it posts one event per readRouteFromIntent call.
     */
    private var routeEventPosted = false
    /**
     * Null until startSplashDelay creates it, and set back to null by the task itself when it
     * runs.
     */
    private var pendingTask: PendingTask? = null

    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A splash delay is pending, so the jump is deferred to the PendingTask, which clears this
        // flag before it calls this method again.
        if (delayedJumpScheduled) return
        if (AppSettings.getInstance().getBoolSetting()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The rest continues only inside this callback, and only when it reports a member.
            DataCenter.getInstance().isMemberUser { isVip ->
                if (isVip) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.instance.isBucketMatch()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The jump goes on only when this callback reports false. A true result
                        // ends the flow with no navigation.
                        DataCenter.getInstance().delayedCheck { installed ->
                            if (!installed) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // onAppResumed overwrites this value with the current time on each
                                // resume, so the difference below is measured from the last
                                // resume.
                                val firstSeenTime = PrefsStore.getFirstSeenValue()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val firstSeenLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTime(firstSeenTime)
                                // This value is used as a number of minutes, not as a percentage.
                                val intervalMinutes = UserGroupTestManager.instance.getPercent()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val intervalLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMinutes
                                val now = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val nowLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTime(now)
                                val diff = now - firstSeenTime
                                // interval is given in minutes
                                val need = intervalMinutes * 60 * 1000
                                // For example, 5 minutes gives need = 5 * 60 * 1000 = 300000 ms.
                                // With diff = 240000 the jump is skipped, and with diff = 300000
                                // it goes ahead.
                                if (diff >= need) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // The scheduler runs the work first, then MainHandler.post
                                    // moves the stack check and the navigation onto the main
                                    // thread.
                                    ComponentManager.getInstance().getScheduler().schedule {
                                        MainHandler.post {
                                            // Skips the navigation when an instance of the
                                            // purchase activity is already in the stack, so
                                            // repeated triggers do not open duplicates.
                                            val isExists = ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)
                                            if (!isExists) {
                                                val activityList = ActivityUtils.getActivityList()
                                                val topActivity = if (activityList.isNotEmpty()) {
                                                    // With three activities in the list, index 1 (size -
                                                    // 2) is used. With one activity, index 0 is used.
                                                    // With none, a null context is passed to navigation.
                                                    if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                } else null
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ARouter.getInstance().build(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                )
                                                    .withString(
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    )
                                                    .navigation(topActivity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Returns the task armed by startSplashDelay. It is null before the first call and after the
     * task has run.
     */
    override fun getPendingTask(): PendingTask? {
        return pendingTask
    }

    override fun getDebugModel(): DebugModel? = DramaDebug.buildDebugModel()

    /**
     * Fragments are never built here. navigateByRoute hands them back through its callback
     * instead.
     */
    override fun createFragment(route: RouteInfo?): LayoutBaseFragment? = null

    override fun navigateByRoute(
        activity: Activity?,
        route: RouteInfo?,
        callback: IMainBusinessService.Callback?
    ) {
        // The active-and-allowed state picks the source: route.url in the first branch, route.path
        // in the else branch.
        if (AppSettings.getInstance().isActiveAndAllowed()) {
            // A null route, or a navigation result that is not a LayoutBaseFragment, leaves the
            // callback uncalled.
            if (route != null) {
                val inner = route.url
                // URLs containing the marker are passed as an extra to a dedicated fragment route.
                // The method returns early only when that route yields a fragment, and otherwise
                // falls through to the default route below.
                if (inner != null && inner.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val frag = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), inner)
                        .navigation() as? LayoutBaseFragment
                    if (frag != null) { callback?.onResult(frag); return }
                }
                val frag = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation() as? LayoutBaseFragment
                if (frag != null) { callback?.onResult(frag) }
            }
        } else {
            // A null route or a null path does nothing and never calls the callback.
            route?.path?.let { path ->
                if (path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    val frag = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path).navigation() as? LayoutBaseFragment
                    if (frag != null) { callback?.onResult(frag) }
                } else {
                    // Any other path is parsed as a URI and navigated to directly.
                    val frag = ARouter.getInstance().build(Uri.parse(path))
                        .navigation() as? LayoutBaseFragment
                    if (frag != null) { callback?.onResult(frag) }
                }
            }
        }
    }

    override fun isTrackingEnabled(): Boolean = false

    override fun onTrackPage(delegate: AbstractActivityDelegate?) {
        super.onTrackPage(delegate)
        // The host title may be null here when the delegate or its host is null.
        DramaEventTracker.reportAdClose(
            delegate?.host?.title,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun initAnalytics() {
        // The SDK is built with its config before start is called, so start runs against a
        // configured instance.
        AnalyticsSdk.Builder(AppHelper.getApplication())
            .setConfig(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .build()
        AnalyticsSdk.start()
    }

    override fun startSplashDelay(): Boolean {
        // A second call before the task runs keeps the existing task instead of replacing it.
        if (pendingTask == null) {
            pendingTask = PendingTask {
                // The flag is cleared before the jump is called, so the jump's early return does
                // not stop it.
                delayedJumpScheduled = false
                pendingTask = null
                jumpToDramaInnerBuyActivity()
            }
        }
        // Navigates after 100 ms with zero enter and exit animations.
        MainHandler.postDelayed({
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withTransition(0, 0).navigation()
        }, 100L)
        // The flag is set as soon as the navigation is posted, so any jump attempted before the
        // task runs, including the one from onLeaveSplash, returns early.
        delayedJumpScheduled = true
        return true
    }

    override fun onActivityCreated(activity: Activity?) {
        // noop
    }

    override fun applyImmersiveStyle(activity: Activity) {
        // Applies the notch fit, hides the status bar and sets the navigation bar to the
        // color_ffffff resource.
        ActivityHelper.fitNotch(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        ContextCompat.getColor(activity, R.color.color_ffffff).also { color ->
            BarUtils.setNavBarColor(activity, color)
        }
    }

    override fun restoreStatusBar(activity: Activity) {
        // Reverses the status-bar hiding done in applyImmersiveStyle and makes the bar
        // transparent.
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun onConfigLoaded(config: JSONObject?) {
        config ?: return
        val types = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // When the sub-object is missing, the group fields keep their old values. When it is
        // present, any missing key sets its field to an empty string.
        types?.let {
            val group = UserGroupTestManager.instance
            group.userTag = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.osVersion = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.cityCode = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.deviceModel = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.buildType = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.sourceChannel = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.language = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.channel = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.carrier = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            group.appVariant = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        }
    }

    override fun onExtraConfigLoaded(config: JSONObject?) {
        // noop
    }

    override fun postRouteEventOnce(activity: Activity?) {
        // The flag is set right after posting, before the runnable runs. If the URL is still null
        // when the runnable runs, nothing is posted and the flag stays true until the next
        // readRouteFromIntent.
        if (!routeEventPosted) {
            Handler(Looper.getMainLooper()).post {
                pendingRouteUrl?.let { url ->
                    EventBus.getDefault().postSticky(RouteEvent(url))
                }
            }
            routeEventPosted = true
        }
    }

    override fun readRouteFromIntent(activity: Activity?, intent: Intent?) {
        // Resets the guard so the next postRouteEventOnce posts for this newly read URL.
        routeEventPosted = false
        pendingRouteUrl = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        // noop
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // noop
    }

    override fun onPageTracked(delegate: AbstractActivityDelegate?) {
        super.onPageTracked(delegate)
        // Reports the same event as onTrackPage, again with a possibly null title.
        DramaEventTracker.reportAdClose(
            delegate?.host?.title,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun onLeaveSplash() {
        isFinishing = true
        // Cancels any notification refresh still pending from onAppResumed. The isFinishing flag
        // above also stops one that is already running.
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        // This does nothing while a splash delay is pending, because delayedJumpScheduled is still
        // true.
        jumpToDramaInnerBuyActivity()
    }

    override fun getOptionalFlag(): Boolean? = null

    override fun getChannelId(): String {
        // Returns an empty string for any channel other than the one matched here.
        return if (Constants.channelName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else ""
    }

    override fun getTaskConfig(): TaskConfig? = null

    override fun isSupported(): Boolean = true

    override fun isSpecialDevice(): Boolean {
        val brandName = BrandResolver.resolve(AppHelper.getApplication())
        // Returns true when the resolved brand equals any of the five listed values, and false for
        // any other value, including null.
        return when (brandName) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
            else -> false
        }
    }

    override fun runIfAllowed(activity: Activity, action: Runnable) {
        // Runs the action at once on the caller's thread, with no check.
        action.run()
    }

    override fun isRouteHidden(route: String?): Boolean {
        // The route argument is ignored, and the answer depends only on the app-settings state.
        return !AppSettings.getInstance().isActiveAndAllowed()
    }

    override fun onAppResumed() {
        super.onAppResumed()
        // Clearing the flag lets the refresh posted below run, unless onLeaveSplash sets it again
        // first.
        isFinishing = false
        if (AppSettings.getInstance().getBoolSetting()) {
            // Clearing before posting keeps at most one refresh pending, so rapid resumes lead to
            // a single refresh 5 s after the last one.
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({
                if (!isFinishing) {
                    DramaNotificationManagement.getInstance().refreshActiveNotification()
                }
            }, 5000L)
        }
        val now = System.currentTimeMillis()
        val resumeTimeLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTime(now)
        // Each resume resets the stored first-seen time, which restarts the interval that
        // jumpToDramaInnerBuyActivity compares against.
        PrefsStore.setFirstSeenTime(now)
    }

    override fun showDialogWithCallbacks(ctx: Activity?, arg1: Runnable?, arg2: Runnable?) {
        // noop
    }

    override fun applyAbTestConfig(config: JSONObject?) {
        config?.let {
            val obj = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            obj?.let { b ->
                val bool = b.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                UserGroupTestManager.instance.setEnabled(bool)
                // Reports one of three compliance values. The active state is checked first, and
                // the enabled flag just written is checked only when that state holds.
                if (AppSettings.getInstance().isActiveAndAllowed()) {
                    if (UserGroupTestManager.instance.isEnabled()) {
                        ComplianceReporter.reportCompliance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ComplianceReporter.reportCompliance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ComplianceReporter.reportCompliance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun getBooleanObservable(): BooleanCallback<Boolean>? = null

    override fun setListener(listener: MainServiceListener?) {
        // noop
    }

    override fun onReady() {
        // noop
    }

    override fun setDarkMode(isDark: Boolean) {
        // noop
    }

    override fun checkPermissionState(): Boolean? {
        // This method returns only true or null, never false. Platform codes other than 274 and
        // 275 always give null.
        return when (Constants.platformCode) {
            274 -> {
                // For code 274, both the channel match and the brand-three check must pass.
                if ((Constants.channelName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                    BrandChecker.isBrandThree(AppHelper.getApplication())
                ) true else null
            }
            275 -> {
                when (Constants.channelName) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (BrandChecker.isBrandThree(AppHelper.getApplication())) true
                        else null
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (BrandChecker.isBrandThree(AppHelper.getApplication())) true
                        else null
                    }
                    // Only this third channel also accepts a brand-four device.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (BrandChecker.isBrandThree(AppHelper.getApplication())) true
                        else if (BrandChecker.isBrandFour(AppHelper.getApplication())) true
                        else null
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    override fun onPrivacyChanged() {
        DramaEventTracker.onReady()
    }

    override fun onAppPaused(activity: Activity?) {
        if (AppSettings.getInstance().isActiveAndAllowed()) {
            DramaNotificationManagement.getInstance().setupNotification()
        }
        // A loaded stats record with at least one start marks the cached user as not new. The
        // visit is recorded only after this check.
        val stats = PrefsStore.loadStats()
        if (stats != null && stats.totalStartCount > 0) {
            UserUtil.cachedIsNewUser = false
        }
        PrefsStore.recordVisit()
    }

    override fun isPrivacyAgreed(): Boolean {
        return BrandChecker.isBrandSix(AppHelper.getApplication()) &&
                Constants.channelName.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isInterceptEnabled(): Boolean = false

    override fun isTestMode(): Boolean = false

    override fun isSilentMode(): Boolean = false

    override fun requestPermissionThen(listener: PermissionListener?) {
        // When a request is needed, onRequestStart fires first and the activity's callback is
        // forwarded to the listener. Otherwise only onPermissionGranted is called.
        if (DramaCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            listener?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(object : DramaCheckPermissionActivity.DramaPermissionCallback {
                override fun onRejected() {
                    listener?.onRejected()
                }

                override fun onAllowed() {
                    listener?.onAllowed()
                }
            })
        } else listener?.onPermissionGranted()
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // noop
    }

    override fun init(application: Context?) {
        // If ARouter finds no provider for IThirdGGSdkService, the null result skips the SDK init
        // call.
        ARouter.getInstance().navigation(IThirdGGSdkService::class.java)?.initContentSdk(application)
    }

    override fun isCached(): Boolean = false
}
