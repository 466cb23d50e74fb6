/*
 * Second step of the success-dialog chain. With the user's statistics in hand, it calls
 * UserUtil.needShowNewUserRedPocket with a MovieTicketSuccessPermissionCallback that carries those
 * statistics. This lets the final step read totalAddTicketTimes when deciding on the balance
 * guide.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BasePermissionDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo3

class MovieTicketSuccessUserStatsCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val dialog: BasePermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (UserInfo3.UserStatistics) -> Unit {

    override fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
        UserUtil.needShowNewUserRedPocket(
            MovieTicketSuccessPermissionCallback(
                userStatisticalData,
                movieTicketBalanceBean, keyword, dialog, activity, episode, successDialogRunnable
            )
        )
    }
}
