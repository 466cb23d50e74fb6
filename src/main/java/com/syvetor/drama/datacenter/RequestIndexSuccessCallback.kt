/*
 * Completes the shared fetch started by IndexConfigCallback. On success it records the access
 * time, then on the main thread passes the result to every queued callback and resets the shared
 * state.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.MainHandler

class RequestIndexSuccessCallback(dataCenter: DataCenter) : (Boolean) -> Unit {

    private val mDataCenter = dataCenter

    override fun invoke(success: Boolean) {
        if (success) {
            DataCenter.setLastAccessTime(mDataCenter, SystemClock.elapsedRealtime())
        }
        MainHandler.post({
            // 在主线程处理缓存的方法
            val iterator: Iterator<((Boolean) -> Unit)?> = mDataCenter.getCallbacks().iterator()
            while (iterator.hasNext()) {
                val cb = iterator.next()
                if (cb != null) {
                    MainHandler.post({
                        cb(success)
                    })
                }
            }
            // The list is cleared and the flag reset only after all callbacks are posted, so the
            // next caller can start a new fetch.
            mDataCenter.getCallbacks().clear()
            mDataCenter.getRequesting().set(false)
        }, true)
    }

}
