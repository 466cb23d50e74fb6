/*
 * Starts the chain that runs once the success dialog is ready. It fetches the user's statistics
 * from DataCenter and passes the dialog, with the bean, keyword, episode and success runnable, to
 * the next callback, which continues the setup.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePermissionDialog
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class MovieTicketSuccessDialogCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (BasePermissionDialog) -> Unit {

    override fun invoke(dialog: BasePermissionDialog) {
        DataCenter.getInstance().requestUserStatisticalData(
            MovieTicketSuccessUserStatsCallback(
                movieTicketBalanceBean, keyword, dialog, activity, episode, successDialogRunnable
            )
        )
    }
}
