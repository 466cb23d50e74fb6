/*
 * Shows the balance view between the start and end points. Then, one second later on the main
 * thread, it opens an ARouter route with one string extra and closes the activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class MovieTicketOverBalanceAnimationDoneCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(start: IntArray?, end: IntArray?) {
        activity.dramaBalanceView.showAt(activity.flAni, start, end, movieTicketBalanceBean)
        // The 1000 ms delay leaves the balance view on screen for a second before navigation and
        // finish run.
        MainThreadRunner.postDelayed({
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()
            // Runs after navigation(), so the route is started from this activity before it
            // finishes.
            activity.finish()
        }, 1000L)
    }
}
