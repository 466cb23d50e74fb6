/*
 * Zero-argument action that cancels the toast currently shown through ToastUtils2.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.ToastUtils2

internal object CancelToastAction : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        ToastUtils2.cancelCurrentToast()
    }
}
