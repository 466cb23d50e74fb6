/*
 * Handles a Boolean result for the ticket flow. True shows dramaOverDramaDialog: closing it posts
 * TaskStatus(1), and opening it navigates to an ARouter route and finishes the activity. False
 * opens the success ticket dialog through MovieTicketOverBalanceDialogSetup, but only when the
 * bean holds a nonzero movieTicket.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus

class MovieTicketOverSuccessHandler(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            // Both runnables are assigned before show(), so the dialog has them from the moment it
            // appears.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(TaskStatus(1))
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // With zero tickets nothing is shown and isShown is left unchanged.
            if (movieTicketBalanceBean.movieTicket == 0) return
            // Set before the dialog opens, whatever the dialog later does.
            movieTicketBalanceBean.isShown = true
            // The first parameter keeps its default value.
            activity.successMovieTicketDramaDialog(
                block = MovieTicketOverBalanceDialogSetup(movieTicketBalanceBean, activity)
            )
        }
    }
}
