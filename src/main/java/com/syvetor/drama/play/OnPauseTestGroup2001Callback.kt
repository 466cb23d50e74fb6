package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.UnitCallback
import unnamed.UnitValue

class OnPauseTestGroup2001Callback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : UnitCallback<Int, UnitValue> {

    override fun invoke(code: Int): UnitValue {
        if (UserUtil.isTestGroupCode2001(code)) {
            presenter.showAOnPauseFromCache(activity)
        }
        return UnitValue
    }
}
