/*
 * Turns the lifecycle of one episode's unlock ad into DramaPlayPresenter actions. A load reports
 * true to the caller, while an error reports false and an error to the presenter's host. Showing
 * the ad preloads the withdraw ad, and closing it grants the movie ticket.
 */
package com.syvetor.drama.play

import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AdCallbackAdapter
import unnamed.AdLoader3
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 看视频解锁视频剧的广告回调
 */
class WatchUnlockMovieSkitAdCallback(
    private val callback: ((success: Boolean) -> Unit),
    private val presenter: DramaPlayPresenter,
    private val index: Int,
    private val episode: DramaItem.Episode,
    private val adLoader: AdLoader3,
    private val ticketKey: String?,
    private val drama: DramaItem
) : AdCallbackAdapter() {
    override fun onShow() {
        super.onShow()
        // 预加载提现激励广告
        presenter.preloadUnlockWithdrawAd()
        // Reports the shown ad through OperateModeUtil with a presenter-bound callback.
        OperateModeUtil.getInstance().getOperateMode(UnlockSkitAdShowedCallback(presenter))

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(true)
        // Also passes adLoader along so the loaded callback can act on this ad.
        OperateModeUtil.getInstance().getOperateMode(UnlockSkitAdLoadedCallback(adLoader, presenter))
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        callback.invoke(false)
        presenter.host?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index, episode)
    }

    override fun onClose() {
        super.onClose()
        // A null or empty ticketKey takes the plain path. Otherwise the key, the ad's ecpm and the
        // reward-video source type are passed, with an empty completion lambda. The !! on
        // episode.index throws if it is null.
        if (TextUtils.isEmpty(ticketKey)) {
            presenter.addMovieTicket(drama, index, episode.index!!)
        } else {
            presenter.addMovieTicketWithKey(
                drama, index, episode.index!!, ticketKey!!,
                adLoader.adInfo.ecpm.toString(),
                AInfoAdSourceType.REWARD_VIDEO.type, { }
            )
        }

    }
}
