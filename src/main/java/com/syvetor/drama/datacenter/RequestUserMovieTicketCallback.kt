/*
 * Turns a fetch completion into a position report. Whatever the success flag, it reads the current
 * index and total count from DataCenter on the main thread and hands both to the callback.
 */
package com.syvetor.drama.datacenter

import unnamed.MainHandler

class RequestUserMovieTicketCallback(callback: (totalCount: Int, currentIndex: Int) -> Unit, dataCenter: DataCenter) : (Boolean) -> Unit {

    private val mCallback = callback
    private val mDataCenter = dataCenter

    override fun invoke(success: Boolean) {
        MainHandler.post(object : Runnable {
            override fun run() {
                val currentIndex: Int = mDataCenter.getCurrentIndex()
                val totalCount: Int = mDataCenter.getTotalCount()
                mCallback(currentIndex, totalCount)
            }
        })
    }

}
