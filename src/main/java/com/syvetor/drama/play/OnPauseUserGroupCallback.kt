/*
 * Shows the presenter's cached pause ad on the activity when the received group passes any of four
 * UserUtil test group checks.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class OnPauseUserGroupCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {

    override fun invoke(userGroup: Int): Unit {
        // The checks short-circuit at the first match. A group that matches none of them shows
        // nothing.
        if (UserUtil.isTestGroupCode1005(userGroup) ||
            UserUtil.isTestGroupCode1102(userGroup) ||
            UserUtil.isTestGroupCode1103(userGroup) ||
            UserUtil.isTestGroupCode1104(userGroup)
        ) {
            presenter.showAOnPauseFromCache(activity)
        }
        return Unit
    }

}
