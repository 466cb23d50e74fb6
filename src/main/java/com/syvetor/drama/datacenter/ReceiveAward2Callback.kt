/*
 * Writes the received string into the bean's userName, then posts the success callback with that
 * same bean through MainThreadRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo4

class ReceiveAward2Callback(
    private val receiveAwardBean: UserInfo4,
    private val successCallback: ((UserInfo4) -> Unit)?,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiveAwardBean.userName = p0
        val callback = successCallback
        // With a null successCallback the posted task does nothing, but userName is still set.
        MainThreadRunner.post {
            callback?.invoke(receiveAwardBean)
        }
    }

}
