/*
 * Inflates its layout in onCreate and starts the in-animation on the layout's root at every start.
 * dismiss runs the out-animation before callDismiss takes the dialog away. The dismissing flag
 * makes repeat dismiss calls do nothing while the out-animation plays. An override of callDismiss
 * must call super, or the dialog never leaves.
 */
package com.syvetor.basis.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.annotation.LayoutRes

/**
 * A dialog that shows the layout of [getLayoutResource], plays [getInAnimation] when it shows
 * and [getOutAnimation] before it goes; [callDismiss] is the moment it goes.
 */
abstract class AnimationDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private var dismissing = false

    @LayoutRes
    abstract fun getLayoutResource(): Int

    abstract fun init()

    open fun getInAnimation(): AnimationSet? = null

    open fun getOutAnimation(): AnimationSet? = null

    /**
     * The inflated layout; null until setContentView has run.
     */
    private val contentRoot: View?
        get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        init()
    }

    override fun onStart() {
        super.onStart()
        // Reset at every start, so a dialog shown again can be dismissed even if an earlier
        // out-animation never ended.
        dismissing = false
        getInAnimation()?.let { contentRoot?.startAnimation(it) }
    }

    override fun dismiss() {
        if (dismissing) return
        val root = contentRoot
        val out = getOutAnimation()
        // With no root, no out-animation or no visible window there is nothing to animate, so the
        // dialog leaves at once.
        if (root == null || out == null || !isShowing) {
            callDismiss()
            return
        }
        dismissing = true
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Posted, so the dialog is taken away after the animation callback returns rather
                // than inside it.
                root.post { callDismiss() }
            }
        })
        root.startAnimation(out)
    }

    /** Takes the dialog away (after the out animation). */
    open fun callDismiss() {
        dismissing = false
        super.dismiss()
    }
}
