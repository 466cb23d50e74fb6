package com.syvetor.drama.main

import unnamed.DataCenter_Timer

class RedPocketLoadFinishCallback2(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        DataCenter_Timer.clear()
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserTip(true)
    }
}
