/*
 * After tickets are awarded, fetches the user's ticket balance and expired amount from DataCenter,
 * packs them with the award count and drama item into a balance bean, and hands it to the
 * presenter's host with the current position.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

import kotlin.jvm.internal.Lambda

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

internal class AddMovieTicketByOverAdCallback(
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p1: Int) {
        DataCenter.getInstance().requestUserMovieTicket { movieTicketBalance, movieTicketExpiredAmount ->
            //添加电影票成功
            val movieTicketBalanceBean = MovieTicketBalanceBean().apply {
                // p1 is the count just awarded, kept apart from the balance fetched above.
                awardMovieTickets = p1
                movieTicket = movieTicketBalance
                secondValue = movieTicketExpiredAmount
                this.profile = this@AddMovieTicketByOverAdCallback.dramaItem
            }
            presenter.host?.addMovieTicketByOverSuccess(movieTicketBalanceBean, current)
        }
    }
}
