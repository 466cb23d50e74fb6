/*
 * Shows the presenter's cached pause ad on the activity only for codes that
 * UserUtil.isTestGroupCode2001 accepts. Every other code leaves the screen unchanged.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class OnPauseTestGroup2001Callback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(code: Int): Unit {
        if (UserUtil.isTestGroupCode2001(code)) {
            presenter.showAOnPauseFromCache(activity)
        }
        return Unit
    }
}
