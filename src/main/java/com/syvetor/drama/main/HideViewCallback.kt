/*
 * Hides the given view with GONE, so it also stops taking up layout space.
 */
package com.syvetor.drama.main

import android.view.View

internal class HideViewCallback(private val view: View) : () -> Unit {
    override fun invoke() {
        view.visibility = View.GONE
    }
}
