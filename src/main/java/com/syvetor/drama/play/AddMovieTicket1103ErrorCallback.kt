/*
 * Handles a failed ticket-add request. It reports false to the caller's callback and forwards the
 * error message, the current index and the unlock episode to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class AddMovieTicket1103ErrorCallback(val dramaItem: DramaItem, val unLockCurrent:Int,
                                      val addMovieTicketCallBack: (Boolean) -> Unit,
                                      val presenter: DramaPlayPresenter, val current: Int) : (String) -> Unit{
    override fun invoke(errMessage: String) {
        // The episode is looked up by the unlock index, which can differ from current.
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack?.invoke(false)
        presenter.host?.addMovieTicketError(errMessage, current,episode)
    }
}
