/*
 * Posts a LoginEvent when the web reload reports false, then marks the mine fragment as loaded
 * whatever the result; a null result posts nothing.
 */
package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.BooleanCallback
import unnamed.LoginEvent

class WebLoadCallback : BooleanCallback<Boolean> {

    override fun onResult(b: Boolean?) {
        if (b != null && !b) {
            EventBus.getDefault().post(LoginEvent(false, "", 0L, ""))
        }

        DramaMineFragment.notifyFragmentLoadFinish()

    }
}
