/*
 * Takes a token delivered to the play screen and asks its presenter to add a movie ticket for the
 * locked episode, tagged with the splash ad source type and given a callback that hides the
 * loading indicator.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem
import unnamed.StringDecoder

internal class KPUnlockCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val unLockEpisode: DramaItem.Episode
) : Function1<String, Unit> {
    /**
     * The presenter cast throws ClassCastException if the activity's presenter is not a
     * DramaPlayPresenter, and the episode index is narrowed with toInt(), so an index outside Int
     * range wraps.
     */
    override fun invoke(token: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Composed but not used further
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + token
        val sourceType = AInfoAdSourceType.SPLASH.type
        (activity.getPresenter() as DramaPlayPresenter).addMovieTicket5(
            dramaItem,
            dramaItem.dramaNum,
            unLockEpisode.index.toInt(),
            token,
            sourceType,
            KPUnlockHideLoadingCallback(activity)
        )
    }
}
