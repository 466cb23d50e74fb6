package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus

class MovieTicketBalanceCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity
) : (Int) -> Unit {

    override fun invoke(operateMode: Int) {
        // For example, mode 3 posts the status at once, while modes 4 and 5 first do the withdraw
        // lookup.
        if (operateMode != 4 && operateMode != 5) {
            EventBus.getDefault()
                .post(TaskStatus(1))
        } else {
            // Modes 4 and 5 look up the withdraw info and show the level-up dialog when there is one
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(
                movieTicketBalanceBean
            ) { withdrawInfo ->
                if (withdrawInfo == null) {
                    // Without withdraw info the dialog step is skipped, and the flow ends the same
                    // way as for the other modes.
                    EventBus.getDefault()
                        .post(TaskStatus(1))
                } else {
                    // These assignments replace any handlers set by an earlier call, so the dialog
                    // holds only the latest pair. Closing the dialog tracks the button and posts
                    // `TaskStatus(1)`.
                    activity.upLevelDramaDialog.closeRunnable = { left ->
                        AnalyticsTracker.trackPopupButton(
                            activity.dramaItem,
                            activity.moduleName,
                            activity.moduleOrder,
                            activity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        EventBus.getDefault()
                            .post(TaskStatus(1))
                    }
                    // If `isUpLevelWithdraw` is true, the handler sets the activity flag and posts
                    // no `TaskStatus`. If it is false, it tracks the button and posts
                    // `TaskStatus(1)`.
                    activity.upLevelDramaDialog.iSeeRunnable = { isUpLevelWithdraw ->
                        if (isUpLevelWithdraw) {
                            AnalyticsTracker.trackPopupButton(
                                activity.dramaItem,
                                activity.moduleName,
                                activity.moduleOrder,
                                activity.searchKeywords,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            activity.whenCanUserMovieTicketGotoWithdrawPage = true
                        } else {
                            AnalyticsTracker.trackPopupButton(
                                activity.dramaItem,
                                activity.moduleName,
                                activity.moduleOrder,
                                activity.searchKeywords,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            EventBus.getDefault()
                                .post(
                                    TaskStatus(1)
                                )
                        }
                    }
                    // The dialog is refreshed before the show is scheduled, so it has this
                    // withdraw info by the time the runnable runs.
                    activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
                    // Any pending run is removed first, so calling this again within 800 ms
                    // restarts the delay and does not queue a second show.
                    MainThreadRunner.removeRunnable(activity.upLevelDramaDialogRunnable)
                    MainThreadRunner.postDelay(activity.upLevelDramaDialogRunnable, 800L)
                }
            }
        }
    }
}
