/*
 * Creates a new loading dialog for the play activity, colored with the color_000000 resource and
 * made non-cancelable; each call returns a separate instance.
 */
package com.syvetor.drama.play

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

class LoadingV2DialogFactory(private val activity: DramaPlayActivity) : () -> LoadingV2Dialog {
    override fun invoke(): LoadingV2Dialog {
        val dialog = LoadingV2Dialog(activity, ContextCompat.getColor(activity, R.color.color_000000))
        dialog.setCancelable(false)
        return dialog
    }
}
