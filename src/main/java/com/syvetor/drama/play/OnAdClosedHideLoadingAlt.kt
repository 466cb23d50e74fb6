package com.syvetor.drama.play

import unnamed.OnceSingleArgFunction

class OnAdClosedHideLoadingAlt(private val dramaActivity: DramaPlayActivity) : OnceSingleArgFunction<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        dramaActivity.hideLoading()
    }
}
