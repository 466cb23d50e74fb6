/*
 * Routes dismiss by visibility: a showing dialog goes through onBeforeDismiss, and a hidden one
 * goes straight to dismissNow. Because dismissNow is private, an override of onBeforeDismiss can
 * take the dialog away only by calling super.onBeforeDismiss once its own work is done.
 */
package com.syvetor.basis.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes

/**
 * A dialog with hooks at each step: [initViews] once its layout ([getLayoutId]) is set,
 * [onStart2] as it starts, [onShown] once it is on screen, [onBeforeDismiss] when it is asked
 * to go (its own implementation takes it away) and [onDismissed] once it is gone.
 */
abstract class AnimationDialog2(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initViews() {
    }

    open fun onStart2() {
    }

    open fun onShown() {
    }

    open fun onBeforeDismiss() {
        dismissNow()
    }

    open fun onDismissed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }

    override fun onStart() {
        super.onStart()
        onStart2()
        // Posted to the decor view, so onShown runs on a later turn of the main loop, and only if
        // the dialog has not been dismissed in the meantime.
        window?.decorView?.post { if (isShowing) onShown() }
    }

    override fun dismiss() {
        if (isShowing) onBeforeDismiss() else dismissNow()
    }

    private fun dismissNow() {
        // Read before super.dismiss clears it, so onDismissed fires only for a dialog that was on
        // screen.
        val wasShowing = isShowing
        super.dismiss()
        if (wasShowing) onDismissed()
    }
}
