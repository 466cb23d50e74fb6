/*
 * Turns a ticket check result into a host decision on whether the episode can be unlocked with a
 * movie ticket.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class RequestUserMovieTicketCallback(
    private val presenter: DramaPlayPresenter,
    private val episode: DramaItem.Episode,
    private val bean: MovieTicketBalanceBean?
) : (Int, Int) -> Unit {
    override fun invoke(tickets: Int, status: Int) {
        // Both branches apply one rule: a positive ticket count calls canUserMovieTicket with the
        // bean, and any other count calls canNotUserMovieTicket.
        if (tickets == -1 || status == -1) {
            if (tickets > 0) {
                presenter.getHost()?.canUserMovieTicket(episode, bean)
            } else {
                presenter.getHost()?.canNotUserMovieTicket(episode)
            }
        } else {
            if (tickets > 0) {
                presenter.getHost()?.canUserMovieTicket(episode, bean)
            } else {
                presenter.getHost()?.canNotUserMovieTicket(episode)
            }
        }
    }

}
