/*
 * Listens to an unlock-guide ad loader for one episode and, when the ad closes or fails, asks the
 * play presenter to add a movie ticket for that episode. Hiding the ad only clears the activity's
 * loading state. On close it reads the ad's ecpm and source type, increments the stored launch
 * count, shows loading, and picks the callback path or the plan path by the test group of the data
 * center's current episode. On error it increments the count, hides loading, and always takes the
 * plan path with an empty ecpm and the error source type.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.PrefsStore
import unnamed.StringDecoder

class UnlockDramaGuideListener(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val addBalanceHalf: String?
) : CPOnSPage.LoaderListener() {

    override fun onHide() {
        super.onHide()
        activity.hideLoading()
    }

    override fun onClose() {
        super.onClose()
        // If the activity has no drama item or the loader is null, no ticket is requested and the
        // launch count is not incremented.
        val dramaItem = activity.dramaItem ?: return
        val adLoader = loader ?: return
        val ecpm = adLoader.adInfo.ecpm
        // The source type falls back to 1 when the ad info carries no source type.
        val sourceType = adLoader.adInfo.adSourceType?.type ?: 1
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Message texts are built but not used
        val adInfoText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sourceType
        PrefsStore.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val launchCountText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PrefsStore.getLaunchCount()
        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Only the test-group path forwards addBalanceHalf. Both paths pass the ecpm as a string,
        // and each uses its own hide-loading callback.
        if (UserUtil.isTestGroupCode1103(DataCenter.getInstance().currentEpisode)) {
            (activity.getPresenter() as DramaPlayPresenter).addMovieTicketWithCallback(
                dramaItem,
                dramaItem.dramaNum,
                episode.index.toInt(),
                addBalanceHalf,
                ecpm.toString(),
                sourceType,
                OnAdClosedHideLoading(activity)
            )
        } else {
            (activity.getPresenter() as DramaPlayPresenter).addMovieTicketWithPlan(
                dramaItem,
                dramaItem.dramaNum,
                episode.index.toInt(),
                "$ecpm",
                sourceType,
                OnAdClosedHideLoadingAlt(activity)
            )
        }
    }

    override fun onError(s: String?) {
        super.onError(s)
        activity.hideLoading()
        PrefsStore.incrementLaunchCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Message text is built but not used
        val launchCountText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PrefsStore.getLaunchCount()
        // Loading is hidden and the launch count is incremented before this guard, so both happen
        // even when no drama item is set.
        val dramaItem = activity.dramaItem ?: return
        (activity.getPresenter() as DramaPlayPresenter).addMovieTicketWithPlan(
            dramaItem,
            dramaItem.dramaNum,
            episode.index.toInt(),
            "",
            AInfoAdSourceType.ERROR.type,
            OnAdFailedNoop
        )
    }
}
