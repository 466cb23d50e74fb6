/*
 * Each invocation creates a new DoubleItSuccessRedEnvelopeViewDialog for the context captured at
 * construction, and no instance is reused.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItSuccessRedEnvelopeViewDialogFactory(private val context: Context) : () -> DoubleItSuccessRedEnvelopeViewDialog {
    override fun invoke(): DoubleItSuccessRedEnvelopeViewDialog {
        return DoubleItSuccessRedEnvelopeViewDialog(context)
    }
}
