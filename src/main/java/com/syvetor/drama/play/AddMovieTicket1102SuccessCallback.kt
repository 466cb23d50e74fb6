/*
 * Handles a successful ticket-add response. It tags the balance bean with the drama and reports
 * true to the caller's callback, then hands the bean, the current index and the unlock episode to
 * the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class AddMovieTicket1102SuccessCallback(val dramaItem: DramaItem, val unLockCurrent:Int,
                                  val addMovieTicketCallBack: (Boolean) -> Unit,
                                  val presenter: DramaPlayPresenter, val current: Int) : (MovieTicketBalanceBean) -> Unit{
    override fun invoke(movieTicket: MovieTicketBalanceBean) {
        movieTicket.profile = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack?.invoke(true)
        // This step is skipped when the host is null, but the caller has already been told it
        // succeeded.
        presenter.host?.addMovieTicketSuccess(movieTicket, current, episode)
    }
}
