/*
 * Handles a popup button press for one episode's movie-ticket unlock. It logs the press first. If
 * the withdraw guide applies, it shows the locked balance view; otherwise it posts task status 1
 * and asks the presenter to request the user's movie ticket.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus
import org.greenrobot.eventbus.EventBus

class MovieTicketRunnableDefault(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        AnalyticsTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // This path returns early, so no TaskStatus is posted and no ticket is requested.
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.isLocked = true
            movieTicketBalanceBean.vipInfo = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView.showAt(
                null,
                null,
                null,
                movieTicketBalanceBean
            )
            return
        }
        EventBus.getDefault().post(TaskStatus(1))
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
