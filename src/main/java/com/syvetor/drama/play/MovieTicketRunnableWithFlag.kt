/*
 * Routes a popup button press for one episode's movie-ticket unlock, using a boolean flag and the
 * withdraw guide test. A true flag logs the press, marks the activity to go to the withdraw page
 * and requests the ticket. Otherwise the withdraw guide shows the locked balance view. If the
 * guide does not apply either, the press is logged, task status 1 is posted and the ticket is
 * requested.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus
import org.greenrobot.eventbus.EventBus

class MovieTicketRunnableWithFlag(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
) : (Boolean) -> Unit {

    override fun invoke(canMovieTicketWithdraw: Boolean) {
        if (canMovieTicketWithdraw) {
            AnalyticsTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The activity flag is set before the request is made, and unlike the last branch,
            // this branch posts no TaskStatus.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.isLocked = true
            movieTicketBalanceBean.vipInfo = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView.showAt(
                null,
                null,
                null,
                movieTicketBalanceBean
            )
        } else {
            AnalyticsTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(TaskStatus(1))
            activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        }
    }
}
