/*
 * Each call looks up the movie-ticket TextView in the play activity by id; the result is never
 * cached.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class FlUseMovieTicketCommonUser2ViewGetter(private val activity: DramaPlayActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.fl_use_movie_ticket_common_user2)
    }

}
