/*
 * Shows the drama tip when the result is true; otherwise goes straight to watching.
 */
package com.syvetor.drama.view

class TipResultHandler(private val tipView: NewUserTipView) : (Boolean) -> Unit {
    override fun invoke(showDrama: Boolean) {
        if (showDrama) {
            tipView.showDramaA()
        } else {
            tipView.goToWatch()
        }
    }
}
