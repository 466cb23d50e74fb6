/*
 * Each call fetches the lottery-and-withdraw movie-ticket ViewGroup from the play activity by id,
 * repeating the lookup rather than caching it.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

class FlUseMovieTicketLotteryAndLevelWithdrawUserViewGetter(private val activity: DramaPlayActivity) : () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return activity.findViewById(R.id.fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }
}
