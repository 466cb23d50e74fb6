package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.UnitCallback
import unnamed.UnitValue

class OnPauseUserGroupCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : UnitCallback<Int, UnitValue> {

    override fun invoke(userGroup: Int): UnitValue {
        if (UserUtil.isTestGroupCode1005(userGroup) ||
            UserUtil.isTestGroupCode1102(userGroup) ||
            UserUtil.isTestGroupCode1103(userGroup) ||
            UserUtil.isTestGroupCode1104(userGroup)
        ) {
            presenter.showAOnPauseFromCache(activity)
        }
        return UnitValue
    }

}
