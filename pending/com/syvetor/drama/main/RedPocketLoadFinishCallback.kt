package com.syvetor.drama.main

import unnamed.DataCenter_Timer

class RedPocketLoadFinishCallback(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        DataCenter_Timer.clear()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}
