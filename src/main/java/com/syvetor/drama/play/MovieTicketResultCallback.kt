/*
 * Decides, from a result code, whether the play screen host may use a movie ticket for an episode.
 * Code 5 answers at once from the episode's locked flag. Any other code hands the same decision to
 * UserTicketCheckCallback through DataCenter's user-mode lookup.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class MovieTicketResultCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: MovieTicketBalanceBean?
) : Function1<Int, Unit> {

    override fun invoke(code: Int): Unit {
        if (code == 5) {
            if (episode.locked) {
                // A locked episode is refused. Because host is nullable, nothing is reported while
                // no host is attached.
                presenter.host?.canNotUserMovieTicket(episode)
            } else {
                presenter.host?.canUserMovieTicket(episode, movieTicketBalanceBean)
            }
        } else {
            DataCenter.getInstance().getUserMode(
                UserTicketCheckCallback(
                    episode,
                    presenter,
                    movieTicketBalanceBean
                )
            )
        }
        return Unit
    }
}
