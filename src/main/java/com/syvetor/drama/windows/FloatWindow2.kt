/*
 * Keeps one DramaOverallWebView as a floating overlay and moves it into the content view of
 * whichever activity `show` is called for, then drives the page by loading script URLs into the
 * inner web view. `show` checks the user mode through DataCenter and waits for the main service.
 * It then creates the view or reloads its start page and calls `scheduleAttach`, which detaches
 * and pauses the view and posts `attachToActivity` 10 ms later on the main looper.
 * `attachToActivity` adds the view with a fade-in, records `currentPage` and the activity name,
 * clears `pageSwitching` and replays queued `showWithTag` calls. `hide` destroys the view, resets
 * `currentPage`, `pageReady` and `attached`, and unregisters the lifecycle callbacks that the
 * first `show` registered.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHelper
import unnamed.BooleanCallback
import unnamed.DokitWindow
import unnamed.FloatWindowLifecycle
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.TaskStatus
import unnamed.ViewUtils
import unnamed.WebViewUtils

class FloatWindow2 : DokitWindow {

    companion object {
        @JvmField
        val blankPage = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
    /**
     * Created lazily as one instance, so the callback object registered in `show` is the same one
     * that `hide` unregisters.
     */
    private val activityLifecycle by lazy { FloatWindowLifecycle(this) }

    /**
     * The nested `.webView.webView` chain reaches the inner web view used for `loadUrl`,
     * `onPause`/`onResume` and `destroy`.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * Set by `onDetach` to the simple class name of the activity being left; `attachToActivity`
     * compares against it to decide whether to call `showWithTag`.
     */
    private var activityClassName: String? = null
    /**
     * Holds the `localClassName` values added by `attachToActivity`; `canShowIn` reads it and
     * `removeWindow` deletes from it.
     */
    private val activityNames = mutableSetOf<String>()

    /**
     * The `localClassName` of the activity the view was last attached to; it is empty before the
     * first attach and again after `hide`.
     */
    private var currentPage: String = ""

    // 它用于在多线程环境中实现简单的线程安全计数器或标志位
    private val pageSwitching = AtomicBoolean(false)

    // 页面未就绪时暂存的 loadPage 调用
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()

    /**
     * While true, the next back-press `setTitle` is delayed by 200 ms; that delayed call sets it
     * to false until `hide` resets it.
     */
    private var pageReady = true

    override fun onAttach(activity: Activity) {
        this.updateData(activity, null)
    }

    override fun hide() {
        webView?.let {
            ViewUtils.removeView(it)
        }
        // The reference is cleared after destroying, so the next `show` builds a new
        // DramaOverallWebView instead of calling `reloadStartPage`.
        webView?.webView?.webView?.destroy()
        webView = null
        currentPage = ""
        pageReady = true
        attached = false

        // `attached` was reset above, so the next `show` registers the callbacks again.
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    /**
     * Loads a script URL and reports the same URL to `SensorsDataAutoTrackHelper.loadUrl2`;
     * without a web view nothing happens.
     */
    override fun dismiss() {
        try {
            webView?.webView?.webView?.apply {
                val assetUrl = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                loadUrl(
                    assetUrl
                )
                SensorsDataAutoTrackHelper.loadUrl2(this, assetUrl)
                sendEventDefault(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun showWithTag(activity: Activity, tag: String) {
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + tag +
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + pageSwitching.get() +
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + currentPage
        // A call is queued when no page has been attached yet or a switch is underway. For
        // example, a call made during the 10 ms delay after `scheduleAttach` sees `pageSwitching`
        // true and is queued; it runs at the end of `attachToActivity`.
        val needWait = currentPage.isEmpty() || pageSwitching.get()
        if (!needWait) {
            loadPage(activity, tag)
        } else {
            pendingActions.add { loadPage(activity, tag) }
        }
    }


    /** The window no longer shows on the named activity (simple class name). */
    fun removeWindow(activityName: String) {
        // Compares the part after the last dot, so an entry "play.DramaPlayActivity" is removed by
        // "DramaPlayActivity"; an entry without a dot is compared whole.
        activityNames.removeAll { it.substringAfterLast('.') == activityName }
    }

    override fun canShowIn(activity: Activity): Boolean {
        // Exact match on `localClassName`, the same form that `attachToActivity` stores.
        return activityNames.contains(activity.localClassName)
    }

    override val isShowing: Boolean get() {
        // `attachToActivity` disables back press on each attach, so this stays false until
        // something re-enables it.
        if (webView?.isBackPressEnabled() != true) {
            return false
        }
        // Returns true whenever `evaluateJs` does not throw. A null or non-BaseWebView inner view
        // makes the cast throw, which gives false.
        return try {
            WebViewUtils.evaluateJs(
                webView?.webView?.webView as BaseWebView,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onDetach(activity: Activity) {
        // Read by `attachToActivity` on the next attach.
        activityClassName = activity::class.simpleName
    }

    override fun setInfo(index: Int, resId: Int, title: String) {
        try {
            webView?.webView?.webView?.apply {
                // The three values go into one fastjson object, and its `toString` is placed
                // between two strings to form the script URL.
                val json = JSONObject().apply {
                    put(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), resId
                    )
                    put(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), title
                    )
                    put(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), index
                    )
                }
                val js = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + json + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                loadUrl(js)
                SensorsDataAutoTrackHelper.loadUrl2(this, js)
                ignore(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + json + StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun ignore(msg: String) {}

    /**
     * Posts TaskStatus only while `currentPage` contains DramaPlayActivity's simple name: 0 for
     * the first matching tag, 1 for the second. Any other tag does nothing.
     */
    override fun setTag(tag: String) {
        if (
            tag == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) && DramaPlayActivity::class.simpleName?.let { currentPage.contains(it) } == true
        ) {
            EventBus.getDefault().post(TaskStatus(0))
        } else if (
            tag == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) && DramaPlayActivity::class.simpleName?.let { currentPage.contains(it) } == true
        ) {
            EventBus.getDefault().post(TaskStatus(1))
        }
    }

    override fun updateData(activity: Activity, data: org.json.JSONObject?) {
        // Updates for any activity other than the one the view is attached to are dropped;
        // `onAttach` calls this with null data.
        if (!isCurrentActivity(activity)) {
            return
        }
        try {
            val currentWebView = webView?.webView?.webView
            currentWebView?.apply {
                // Null data loads a fixed script; otherwise the data's string form is wrapped
                // between two strings.
                val js: String = if (data == null) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                } else {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + data + StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
                loadUrl(js)
                SensorsDataAutoTrackHelper.loadUrl2(this, js)
                sendEventDefault(js)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setTitle(title: String) {
        try {
            webView?.webView?.webView?.apply {
                val json = JSONObject().apply {
                    put(StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), title)
                }
                // The JSON is followed by ")", which closes the call that the leading string
                // opens.
                val js = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + json + ")"
                loadUrl(js)
                SensorsDataAutoTrackHelper.loadUrl2(this, js)
                formatEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), json)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun show(activity: Activity) {
        // The whole sequence runs only when the user-mode result passes `containsWithdrawVersion`,
        // and only once the main service is ready. An activity already destroyed by then is
        // skipped.
        DataCenter.getInstance().getUserMode { callback ->
            if (!DataCenter.getInstance().containsWithdrawVersion(callback)) {
                return@getUserMode
            }
            val mainService = ComponentManager.getInstance().mainService
            mainService.runWhenReady {
                if (activity.isDestroyed) {
                    return@runWhenReady
                }
                // The first `show` builds the view on this activity; later calls reuse it and
                // reload its start page.
                if (webView == null) {
                    webView = DramaOverallWebView(activity)
                } else {
                    webView?.reloadStartPage()
                }
                scheduleAttach(activity)
                // `attached` prevents registering the lifecycle callbacks twice between `hide`
                // calls.
                if (!attached) {
                    attached = true
                    AppHelper.getApplication()?.registerActivityLifecycleCallbacks(activityLifecycle)
                }
            }
        }
    }

    private var attached = false

    //定时器
    private val showHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * `compareAndSet` lets only one switch run at a time; a call made while `pageSwitching` is
     * true does nothing.
     */
    private fun scheduleAttach(activity: Activity) {
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()) + activity

        if (pageSwitching.compareAndSet(false, true)) {
            webView?.let {
                val windowView = activity.findViewById<View>(android.R.id.content)

                // 只在真的不在这个 Activity 时才 remove
                if (windowView is ViewGroup && it.parent == windowView) {
                    // The view already sits in this activity's content, so the flag is cleared
                    // without re-attaching and queued actions wait for a later attach.
                    pageSwitching.set(false)
                    return
                }

                // 只 remove 当前 WebView
                ViewUtils.removeView(webView)
                // The inner view stays paused while detached; `attachToActivity` resumes it.
                it.webView?.webView?.onPause()
            }

            // Drops any earlier pending attach before posting this one, so only the latest
            // activity receives the view.
            showHandler.removeCallbacksAndMessages(null)
            showHandler.postDelayed(
                { attachToActivity(activity, this) },
                10L
            )
        }
    }

    /**
     * Runs on the main looper. If the content view is not a ViewGroup, the view is not added, but
     * the page state below is still updated.
     */
    private fun attachToActivity(activity: Activity, floatWindow: FloatWindow2) {
        // 找到当前 Activity 的 content 视图
        val windowView = activity.findViewById<View>(android.R.id.content)
        if (windowView is ViewGroup) {
            val log = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf())
            floatWindow.webView?.apply {
                setBackPressEnabled(false)
                windowView.addView(this)  // 添加到 content root
                webView?.webView?.onResume()
                // 取消可能正在进行的动画
                animate()?.cancel()

                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // 设置初始透明度
                alpha = 0f

                // 做平滑透明动画
                val describe = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // Alpha was set to 0 above, so the view fades in to 1 with the animator's default
                // duration.
                animate()
                    ?.cancel()
                animate()
                    ?.alpha(1f) // 目标透明度
                    ?.start()
            }
        }
        // 更新 Activity 信息
        floatWindow.currentPage = activity.localClassName
        // On the first attach `activityClassName` is null, so this branch always runs.
        if (activity::class.simpleName != floatWindow.activityClassName) {
            val simpleName = activity::class.java.simpleName
            floatWindow.showWithTag(activity, simpleName)
        }
        floatWindow.activityNames.add(activity.localClassName)
        floatWindow.pageSwitching.set(false)

        floatWindow.runPendingActions()
    }

    private fun loadPage(activity: Activity, tag: String) {
        val log = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + tag +
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + currentPage +
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + webView +
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + webView?.webView
        // Installs a back-press handler that calls `setTitle(tag)` when the result is true.
        // Nothing is installed if the view is gone or the activity is no longer current.
        webView?.let {
            if (isCurrentActivity(activity)) {
                it.setBackPressHandler(object :
                    BooleanCallback<Boolean> {
                    override fun onResult(result: Boolean?) {
                        if (result != null) {
                            if (result == true) {
                                if (pageReady) {
                                    MainThreadRunner.postDelayed({
                                        setTitle(tag)
                                        pageReady = false
                                    }, 200)
                                } else {
                                    setTitle(tag)
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Runs the queued calls in insertion order and then clears the list; CopyOnWriteArrayList
     * iterates over a snapshot.
     */
    private fun runPendingActions() {
        if (pendingActions.isEmpty()) return
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
    }

    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentPage == activity.localClassName
    }


    /**
     * By default an empty fastjson JSONObject is passed on.
     */
    private fun sendEventDefault(initData:String,data: JSONObject = JSONObject()) {
        formatEvent(
            initData,
            data
        )
    }

    /**
     * Joins `initData`, a separator string and the pretty-printed JSON from
     * `JsonUtils.formatJson`.
     */
    private fun formatEvent(initData:String, data: JSONObject) {
        val log = initData + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) +
                JsonUtils.formatJson(data.toJSONString())
    }
}
