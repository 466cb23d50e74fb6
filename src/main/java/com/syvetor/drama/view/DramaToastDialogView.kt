/*
 * A dialog with no frame and no dimming that shows a text after a delay and closes itself after a
 * duration, all timed on one main-thread Handler. A new call replaces the text at once and cancels
 * any show or dismiss still pending from an earlier call.
 */
package com.syvetor.drama.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/**
 * 提示框：等待 delay 毫秒后弹出文字提示，展示 duration 毫秒后自动消失
 */
class DramaToastDialogView(context: Context) : Dialog(context) {

    private val handler = Handler(Looper.getMainLooper())

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC000000"))
        gravity = Gravity.CENTER
        // 16dp horizontally and half that vertically; at density 2 that is 32px and 16px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    init {
        setContentView(textView)
        setCanceledOnTouchOutside(false)
        // A transparent window background and zero dim leave only the text box over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }

    fun showToast(text: String, delay: Long, duration: Long) {
        textView.text = text
        // Clears both the pending show and the pending dismiss, so the latest call alone decides
        // the timing.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            show()
            // The dismiss is scheduled only once the dialog shows, so the duration counts from the
            // show.
            handler.postDelayed({ dismiss() }, duration)
        }, delay)
    }
}
