/*
 * Sets the hint and both cancel rules at construction and keeps the default box colour. showDesc
 * swaps the hint later, even while the dialog is showing.
 */
package com.syvetor.basis.base.dialog

import android.content.Context

/**
 * The loading box laid over a whole page while it waits (a payment, an ad): shows [desc].
 */
class CoverPageLoadingDialog(
    context: Context,
    desc: String?,
    cancelable: Boolean,
    canceledOnTouchOutside: Boolean
) : LoadingV2Dialog(context) {

    init {
        setHint(desc)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun showDesc(desc: String?) {
        setHint(desc)
    }
}
