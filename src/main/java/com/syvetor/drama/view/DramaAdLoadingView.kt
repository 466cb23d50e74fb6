/*
 * Covers its area with a centred spinner and, being clickable, takes the touches meant for views
 * beneath it; three seconds after it is attached it calls the result callback with true. The timer
 * is started again on every attach and cancelled on detach, so a view removed early never reports.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * 广告加载中的全屏遮罩：拦下点击，加载动画播完后回调 true（自动播放），由宿主移除
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Reads the callback only when it fires, so a callback set after attaching is still used.
     */
    private val finish = Runnable { resultCallback?.invoke(true) }

    init {
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(finish, LOADING_DURATION_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(finish)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val LOADING_DURATION_MS = 3000L
    }
}
