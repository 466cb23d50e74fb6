/*
 * Sets up a BasePermissionDialog for the over-balance case. The ticket bean becomes the request,
 * the animation callback handles grant and the delayed-exit callback handles deny, and both share
 * the same activity and bean.
 */
package com.syvetor.drama.play

import unnamed.BasePermissionDialog
import unnamed.MovieTicketBalanceBean

class MovieTicketOverBalanceDialogSetup(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity
) :
    Function1<BasePermissionDialog, Unit> {
    override fun invoke(p1: BasePermissionDialog) {
        p1.permissionRequest = (movieTicketBalanceBean)
        p1.grantCallback = (
            MovieTicketOverBalanceAnimationCallback(activity, movieTicketBalanceBean)
        )
        p1.denyCallback = (
            MovieTicketOverBalanceAnimationDoneCallback(
                activity,
                movieTicketBalanceBean
            )
        )
        // Called last, so both callbacks are in place before the dialog can invoke either one.
        p1.show()
    }
}
