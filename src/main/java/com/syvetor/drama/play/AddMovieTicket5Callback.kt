/*
 * Handles a failed movie-ticket add: it looks up the episode for the unlock index, reports false
 * to the caller's callback, then gives the error text, current position and episode to the
 * presenter's host.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaItem

class AddMovieTicket5Callback(
    private val dramaItem: DramaItem,
    private val unlockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * 添加电影票失败：回调 false，并把错误交给宿主处理
     */
    override fun invoke(it: String) {
        val episode = dramaItem.getEpisode(unlockCurrent)
            addMovieTicketCallBack.invoke(false)
            presenter.host?.addMovieTicketError(it, current, episode)
    }
}
