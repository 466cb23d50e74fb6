package com.syvetor.drama.play

import unnamed.UnitCallback
import unnamed.UnitValue

object UnlockSkitAdClosedCallback : UnitCallback<Boolean, UnitValue> {

    override fun invoke(showEdWithTicket: Boolean): UnitValue {
        return UnitValue
    }
}
