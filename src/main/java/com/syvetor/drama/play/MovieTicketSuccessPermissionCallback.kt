/*
 * Third step of the success-dialog chain. It receives the withdraw guide test group and asks
 * DataCenter whether the current balance could be withdrawn. It passes that group and everything
 * carried so far to MovieTicketSuccessStatusCallback, which finishes configuring the dialog and
 * shows it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePermissionDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo3

class MovieTicketSuccessPermissionCallback(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val dialog: BasePermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (Boolean, Int) -> Unit {

    override fun invoke(friendlyUser: Boolean, withdrawGuideTest: Int) {
        DataCenter.getInstance().currentBalanceCouldWithDraw(
            MovieTicketSuccessStatusCallback(
                userStatisticalData,
                withdrawGuideTest, movieTicketBalanceBean, keyword, dialog, activity, episode, successDialogRunnable
            )
        )
    }
}
