/*
 * A single shared instance whose invoke ignores its Boolean and does nothing.
 */
package com.syvetor.drama.play

/**
 * onAdFailed 的空回调
 */
object OnAdFailedNoop : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
