/*
 * On session success, reports true at once if the data center's data passes checkValid for the
 * stored time; otherwise it joins one shared fetch. The requesting flag and callback list belong
 * to DataCenter. RequestIndexSuccessCallback drains the list and resets the flag, so only one
 * fetchDramas runs at a time.
 */
package com.syvetor.drama.datacenter

import unnamed.AccountCallback
import unnamed.MainHandler
import unnamed.SessionInfo

class IndexConfigCallback(mode: Long, dataCenter: DataCenter, callback: (Boolean) -> Unit) : AccountCallback {

    private val mLastTime = mode
    private val mDataCenter = dataCenter
    private val mCallback = callback

    override fun onSuccess(info: SessionInfo?) {
        val hasData = mDataCenter.checkValid(mLastTime)
        if (hasData) {
            // 切换到主线程的队列
            MainHandler.post({
                val result = true
                mCallback(result)
            })
            return
        }

        // Only the caller that flips the flag from false to true starts the fetch. Its callback is
        // queued before fetching so the completion handler finds it.
        if (mDataCenter.getRequesting().compareAndSet(false, true)) {
            // 设置成,开始请求了
            // 加入回调队列
            mDataCenter.getCallbacks().add(mCallback)
            // 去执行检测
            val callback = RequestIndexSuccessCallback(mDataCenter)
            mDataCenter.fetchDramas(true, callback)
        } else {
            // 开始请求了，只需要等结果回来，此时需要排队
            MainHandler.post(Runnable{
                queueCallback(mDataCenter, mCallback)
            }, true)
        }
    }

    private fun queueCallback(dataCenter: DataCenter, callback: (Boolean) -> Unit) {
        // Rechecks on the main thread. If the fetch already finished and the list was drained, the
        // callback is answered directly instead of being queued and never called.
        if (!dataCenter.getRequesting().get() && dataCenter.checkValid(Long.MAX_VALUE)) {
            MainHandler.post(object : Runnable {
                override fun run() {
                    callback(true)
                }
            })
        } else {
            dataCenter.getCallbacks().add(callback)
        }
    }

    override fun onFailure(msg: String?) {
        //  doNothing
    }

}
