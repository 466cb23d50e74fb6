/*
 * When the movie-ticket widget's animation ends, detaches this listener, schedules the widget to
 * slide back down after 2000 ms, and resumes red-packet radar scanning; the pending hide runnable
 * is kept on the activity so a new schedule replaces the old one.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimatorListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {

    private companion object {
        fun hideMovieTicket(activity: DramaPlayActivity) {
            //将观影券控件向下移出可见区域
            activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.height.toFloat())
                .setDuration(300).start()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The view's animator keeps its listener between animate() calls, so without this the
        // slide-down in hideMovieTicket would end here again and reschedule itself.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // The view's handler is null while the view is detached, so no hide is scheduled then, but
        // scanning still resumes.
        if (activity.flUseMovieTicket.handler != null) {
            activity.flUseMovieTicketHideRunnable?.let {
                activity.flUseMovieTicket.handler.removeCallbacks(it)
            }
            //延迟收回控件
            activity.flUseMovieTicketHideRunnable = Runnable { hideMovieTicket(activity) }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        //开始红包雷达扫描
        activity.resumeScanRedPacked()
    }
}
