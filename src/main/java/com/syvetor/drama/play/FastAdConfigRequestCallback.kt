/*
 * Acts as a two-string callback that, when given the full and half balance values, requests the
 * fast ad config and hands both values to WatchVideoCheckCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem

class FastAdConfigRequestCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : (String?, String?) -> Unit {

    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        DataCenter.getInstance().requestFastAdConfig(WatchVideoCheckCallback(addBalance, activity, unLockEpisode, addBalanceHalf))
    }
}
