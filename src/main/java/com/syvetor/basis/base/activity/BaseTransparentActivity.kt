/*
 * Fixes the order of onCreate for overlay pages: window background, then the initBeforeContentView
 * hook, then the layout, then its root's background, and last initView. The hook runs before
 * setContentView, which is the last point where window features can still be requested. initView
 * runs once every view exists.
 */
package com.syvetor.basis.base.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * A page laid over the one below it: the window takes [activityBackgroundColor],
 * the page's layout ([layoutResID]) takes [backgroundColor].
 */
abstract class BaseTransparentActivity : BaseLoadingActivity() {

    @LayoutRes
    abstract fun layoutResID(): Int

    abstract fun initView()

    @ColorRes
    open fun activityBackgroundColor(): Int = android.R.color.transparent

    @ColorRes
    open fun backgroundColor(): Int = android.R.color.transparent

    open fun initBeforeContentView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())))
        initBeforeContentView()
        setContentView(layoutResID())
        // The inflated layout is the content frame's first child; if there is no child, nothing is
        // tinted.
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()))
        initView()
    }
}
