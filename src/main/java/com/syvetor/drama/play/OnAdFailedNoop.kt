package com.syvetor.drama.play

import unnamed.OnceSingleArgFunction

/**
 * onAdFailed 的空回调
 */
object OnAdFailedNoop : OnceSingleArgFunction<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
