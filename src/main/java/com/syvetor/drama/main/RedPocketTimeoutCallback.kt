/*
 * Grants the award through presenter.receiveAward only when success is true; msg is ignored.
 */
package com.syvetor.drama.main

class RedPocketTimeoutCallback(
    private val presenter: DramaMainPresenter
) : (Boolean, Int) -> Unit {
    override operator fun invoke(success: Boolean, msg: Int) {
        if (success) {
            presenter.receiveAward()
        }
    }
}
