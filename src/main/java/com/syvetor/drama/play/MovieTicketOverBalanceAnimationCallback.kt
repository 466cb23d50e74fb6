/*
 * Starts the balance animation: on invoke it posts TaskStatus(1) to the default EventBus and then
 * shows dramaBalanceView inside flAni between the given start and end points.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.MovieTicketBalanceBean
import unnamed.TaskStatus

class MovieTicketOverBalanceAnimationCallback : Function2<IntArray?, IntArray?, Unit> {
    private val activity: DramaPlayActivity
    private val movieTicketBalanceBean: MovieTicketBalanceBean

    constructor(activity: DramaPlayActivity, movieTicketBalanceBean: MovieTicketBalanceBean) {
        this.activity = activity
        this.movieTicketBalanceBean = movieTicketBalanceBean
    }

    override fun invoke(start: IntArray?, end: IntArray?) {
        // Posted before showAt, so subscribers receive the status before the balance view is asked
        // to show.
        EventBus.getDefault().post(TaskStatus(1))
        activity.dramaBalanceView.showAt(activity.flAni, start, end, movieTicketBalanceBean)
    }
}
