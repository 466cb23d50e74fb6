package com.syvetor.drama.play

import unnamed.UnitCallback
import unnamed.UnitValue

class RedEnvelopeAdClosedCallback(
    private val presenter: DramaPlayPresenter,
    private val watchRedEnvelopeAdFunction: UnitCallback<in String?, UnitValue>
) : UnitCallback<String?, UnitValue> {

    override fun invoke(msg: String?): UnitValue {
        if (presenter.host != null) {
            watchRedEnvelopeAdFunction(msg)
        }
        return UnitValue
    }
}
