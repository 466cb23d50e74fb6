package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UnitCallback
import unnamed.UnitValue

class UserTicketCheckCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: MovieTicketBalanceBean?
) : UnitCallback<String?, UnitValue> {

    override fun invoke(withdrawVersion: String?): UnitValue {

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
        return UnitValue
    }
}
