package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UnitCallback
import unnamed.UnitValue

class MovieTicketResultCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: MovieTicketBalanceBean?
) : UnitCallback<Int, UnitValue> {

    override fun invoke(code: Int): UnitValue {
        if (code == 5) {
            if (episode.locked) {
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
        return UnitValue
    }
}
