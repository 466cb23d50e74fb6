/*
 * Handles a successful ticket-add response. It fills in extraMsg from StringDecoder and the drama
 * profile, reports true to the caller's callback, then forwards the bean, the current index and
 * the unlock episode to the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class AddMovieTicket5SuccessCallback(val dramaItem: DramaItem, val unLockCurrent:Int,
                                  val addMovieTicketCallBack: (Boolean) -> Unit,
                                  val presenter: DramaPlayPresenter, val current: Int) : (MovieTicketBalanceBean) -> Unit{
    override fun invoke(movieTicket: MovieTicketBalanceBean) {
        // It is assigned before the host call so that it is available when the host reads the
        // bean.
        movieTicket.extraMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        movieTicket.profile = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack?.invoke(true)
        presenter.host?.addMovieTicketSuccess(movieTicket, current, episode)
    }
}
