package com.syvetor.drama.play

import android.app.Activity
import unnamed.UnitCallback
import unnamed.UnitValue

class OnPauseGroupCheckCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : UnitCallback<Int, UnitValue> {

    override fun invoke(code: Int): UnitValue {
        if (presenter.isInAnyUserGroup(code)) {
            presenter.showAOnPauseFromCache(activity)
        }
        return UnitValue
    }
}
