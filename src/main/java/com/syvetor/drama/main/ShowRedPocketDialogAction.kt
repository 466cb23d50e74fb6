/*
 * Shows the red-pocket dialog, then posts presenter.showRedPocketIfReady through MainThreadRunner
 * with a 200 ms delay.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner

class ShowRedPocketDialogAction (private val presenter: DramaMainPresenter) : () -> Unit{
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        MainThreadRunner.postDelayed({  presenter.showRedPocketIfReady() }, 200)
    }
}
