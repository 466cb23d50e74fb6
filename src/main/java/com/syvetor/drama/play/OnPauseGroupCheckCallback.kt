/*
 * Shows the cached pause ad on the activity only when the presenter places the received code in
 * any user group.
 */
package com.syvetor.drama.play

import android.app.Activity

class OnPauseGroupCheckCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(code: Int): Unit {
        if (presenter.isInAnyUserGroup(code)) {
            presenter.showAOnPauseFromCache(activity)
        }
        return Unit
    }
}
