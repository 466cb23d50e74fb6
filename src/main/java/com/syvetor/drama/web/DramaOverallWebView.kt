/*
 * A frame holding a QuanWebView that loads a start page and lets touches through only inside
 * rectangles the page declares. The page's TouchAreaListener pushes a back-press flag and the area
 * list. On each ACTION_DOWN, checkTouchArea converts the dp rectangles to pixels and tests the raw
 * screen point against them. The resulting touchEnabled then decides whether dispatchTouchEvent
 * passes on the whole gesture. The start URL is the debug float-window URL when debugging and one
 * is set, otherwise DramaRouterPath.taskPath.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.BooleanCallback
import unnamed.DebugConfig
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.TouchAreaListener

class DramaOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is nullable although init assigns it, so the methods below reach it through safe calls.
     */
    var webView: QuanWebView?=null
    private var backPressEnabled = false
    private var touchEnabled = false

    /**
     * This stays null until the page reports areas. While it is null, touchEnabled keeps its
     * current value, which starts as false, so every touch is rejected.
     */
    private var touchAreas: List<DisableTouchAreaBean>? = null

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)

        webView = findViewById<QuanWebView>(R.id.quan_web_view)!!.apply {
            enablePullToRefresh(false)
            setWebCallbacks(null, object : TouchAreaListener() {
                override fun enableOnBackPressed(enableOnBackPressed: Boolean) {
                    setBackPressEnabled(enableOnBackPressed)
                }

                override fun updateTouchAreas(areas: List<DisableTouchAreaBean>) {
                    // The whole list is replaced, and the change takes effect at the next
                    // ACTION_DOWN.
                    touchAreas = areas
                }
            })
            setLoadingEnabled(false)
            setErrorPageEnabled(false)
            loadStartUrl(this)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        // The check runs only on the down event, so the moves and the up that follow obey the
        // decision made at the gesture's start.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            checkTouchArea(x, y)
        }
        // 只有按下点落在触摸区域内时才分发事件
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        // This reports the event as unhandled, so the parent can offer it to views beneath this
        // frame.
        return false
    }

    fun isBackPressEnabled(): Boolean {
        return backPressEnabled
    }

    fun setBackPressHandler(handler: BooleanCallback<Boolean>) {
        webView?.setBackPressHandler(handler)
    }

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }


    /**
     * 使页面重新回到起始Url
     */
    fun reloadStartPage() {
        val view = webView ?: return
        // The page reloads only when there is back history, and it loads the start URL rather than
        // stepping back. Without history, nothing happens.
        val canGoBack = view.canGoBack()
        if (canGoBack) {
            loadStartUrl(view)
        }
    }

    private fun checkTouchArea(x: Float, y: Float) {
        touchAreas?.run {
            // The flag is reset first, so missing every area leaves touch disabled until the next
            // down event.
            touchEnabled = false
            for (area in this) {
                val left = DensityUtils.dpToPx(area.x)
                val right = left + DensityUtils.dpToPx(area.w)
                val top = DensityUtils.dpToPx(area.y)
                val bottom = top + DensityUtils.dpToPx(area.h)
                val bounds = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                // Raw coordinates are screen-relative, so the areas are treated as screen
                // rectangles. The test is strict: if the converted left is 20 and right is 220, a
                // rawX of 20 or 220 counts as a miss.
                if (x > left && x < right && y > top && y < bottom) {
                    val hitBounds = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                    touchEnabled = true
                    // The first hit ends the scan with touch enabled.
                    return
                }
            }
        }
    }

    /**
     * This is called from the page listener, and its value is read through isBackPressEnabled.
     */
    fun setBackPressEnabled(backPressEnabled: Boolean) {
        this.backPressEnabled = backPressEnabled
    }

    private fun loadStartUrl(view: QuanWebView?) {
        // In debug builds, a non-empty float-window URL overrides the normal start page.
        if (DebugConfig.isDebug()) {
            val url = DramaDebug.getFloatWindowUrl()
            if (url.isNotEmpty()) {
                view?.loadWebUrl(url, true)
                return
            }
        }
        view?.loadWebUrl(DramaRouterPath.taskPath, true)
    }

    companion object {
        private val logTag:String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
