/*
 * Supplies new DataCenter instances, each started on an asynchronous cache check whose completion
 * is ignored.
 */
package com.syvetor.drama.datacenter

object DataCenterFactory: () -> DataCenter {
    
    override fun invoke(): DataCenter {
        val dataCenter = DataCenter()
        dataCenter.checkCacheAsync(Long.MIN_VALUE) {
        }
        return dataCenter
    }
}
