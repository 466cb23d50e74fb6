/*
 * Second stage of the movie ticket decision. When DataCenter contains the given withdraw version,
 * it answers from the episode's locked flag, as code 5 does in MovieTicketResultCallback.
 * Otherwise it requests the user's movie ticket from DataCenter and passes the same episode,
 * presenter and balance on to RequestUserMovieTicketCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class UserTicketCheckCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: MovieTicketBalanceBean?
) : Function1<String?, Unit> {

    override fun invoke(withdrawVersion: String?): Unit {

        if (DataCenter.getInstance().containsWithdrawVersion(withdrawVersion)) {
            if (episode.locked) {
                presenter.host?.canNotUserMovieTicket(episode)
            } else {
                presenter.host?.canUserMovieTicket(episode, movieTicketBalanceBean)
            }
        } else {
            DataCenter.getInstance().requestUserMovieTicket(
                RequestUserMovieTicketCallback(
                    presenter,
                    episode,
                    movieTicketBalanceBean
                )
            )
        }
        return Unit
    }
}
