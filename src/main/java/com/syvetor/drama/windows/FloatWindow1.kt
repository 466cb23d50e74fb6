/*
 * Shows a full-screen, translucent DramaOverallWebView as a child window over a given activity.
 * show() records the activity, creates the web view once, and schedules a token check on the
 * main-thread handler after 100 ms. attachWindowToken() reschedules itself every 100 ms until the
 * activity's decor view has a window token. It then sets that token on the layout params and adds
 * the view once, guarded by the added flag. The remaining overrides do nothing, and isShowing and
 * canShowIn always report false.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.DokitWindow
import unnamed.StringDecoder

class FloatWindow1 : DokitWindow {
    private var activity: Activity? = null
    private var webView: DramaOverallWebView? = null

    /**
     * Set before addView is tried, so later attaches never add the view again, even if the first
     * addView threw.
     */
    private var added = false
    private val windowParamsHolder: WindowManager.LayoutParams by lazy { WindowManager.LayoutParams() }
    private var windowManager: WindowManager? = null;
    private val handlerHolder: Handler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * The attached-dialog type needs a parent token, which is only filled in later by
     * attachWindowToken.
     */
    init {
        windowParams.apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = android.R.style.Animation_Toast
            // Touches outside the window reach the activity, and key focus stays with it, while
            // the content behind is dimmed.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
    }

    private val windowParams: WindowManager.LayoutParams
        get() = windowParamsHolder

     override fun show(activity: Activity) {
        try {
            this.activity = activity
            if (webView == null) {
                webView = DramaOverallWebView(activity)
            }

            // Drops any pending attach from an earlier show() so that only one retry chain runs.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ this.retryAttachAfterShow(this@FloatWindow1) }, 100)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val handler: Handler
        get() = handlerHolder


    private fun retryAttachAfterShow(window: FloatWindow1) {
        window.attachWindowToken()
    }

    /**
     * 获取activity的content的　windowToken，拿不到时100毫秒后重试
     */
    private fun attachWindowToken() {
        val windowToken =
            activity?.window?.decorView?.windowToken
        // The token stays null until the decor view is attached to a window, for example when
        // show() runs during onCreate.
        if (windowToken == null) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                this.retryAttachAfterPost(
                    this@FloatWindow1
                )
            }, 100)

        } else {
            // The service name comes from StringDecoder.decode, and the result is cast nullably.
            // If it is null, windowManager stays null and the later addView call does nothing.
            windowManager = activity?.getSystemService( StringDecoder.decode(byteArrayOf(),byteArrayOf()) ) as WindowManager?
            windowParams.token = windowToken
            addWindowView()
        }
    }

    /**
     * 把webView添加到windowManager
     */
    private fun addWindowView() {
        try {
            if (added) {
                return
            }
            added = true
            // webView is created in show() before any attach is scheduled, so it is set by this
            // point.
            windowManager?.addView(webView, windowParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun retryAttachAfterPost(window: FloatWindow1) {
        window.attachWindowToken()
    }

    override fun hide() {
    }

    /**
     * Always false, even after the view has been added.
     */
    override val isShowing: Boolean
        get() = false

    override fun dismiss() {
    }

    override fun onAttach(activity: Activity) {
    }

    override fun setTag(tag: String) {
    }

    override fun updateData(activity: Activity, json: JSONObject?) {
    }

    override fun onDetach(activity: Activity) {
    }

    override fun setTitle(title: String) {
    }

    override fun setInfo(l: Int, totalMemory: Int, totalStorage: String) {
    }

    override fun showWithTag(activity: Activity, tag: String) {
    }

    override fun canShowIn(activity: Activity): Boolean {
        return false
    }
}
