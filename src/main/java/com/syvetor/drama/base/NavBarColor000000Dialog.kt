/*
 * Dialog base whose init paints the window's navigation bar with color_000000, leaving animation
 * to AnimationDialog.
 */
package com.syvetor.drama.base

import android.content.Context
import android.view.Window

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog(context: Context, theme: Int) : AnimationDialog(context, theme) {

    override fun init() {
        val window = window
        // If there is no window, the bar color is left unchanged.
        if (window != null) {
            BarUtils.setNavBarColor(
                window,
                ContextCompat.getColor(window.context, R.color.color_000000)
            );
        }
    }
}
