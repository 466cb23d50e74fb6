/*
 * Receives two nullable balance strings and passes them as addBalance and addBalanceHalf into a
 * new UnLockDramaGuideTest5Action for the episode. That action is then handed to the presenter's
 * queryCachedAmounts.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class UnLockDramaGuideTest5Outer(private val dramaActivity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Function2<String?, String?, Unit> {
    override operator fun invoke(p1: String?, p2: String?) {
        (dramaActivity.getPresenter() as DramaPlayPresenter).queryCachedAmounts(
            dramaActivity,
            UnLockDramaGuideTest5Action(dramaActivity, p1, p2, unLockEpisode)
        )
    }
}
