/*
 * Declares callbacks for episode ticket checks, ticket additions and their errors, pause ads and
 * red-packet results, plus getActivity so implementations expose their host activity.
 */
package unnamed

import android.app.Activity
import unnamed.DramaItem.Episode

interface MovieTicketListener {

    /**
     * ticketBean may be null here, while the add-success callbacks always receive a non-null one.
     */
    fun canUserMovieTicket(episodes: Episode, ticketBean: MovieTicketBalanceBean?)

    fun canNotUserMovieTicket(episodes: Episode)

    fun addMovieTicketSuccess(ticketBean: MovieTicketBalanceBean, requestCode: Int, episodes: Episode)

    fun addMovieTicketByOverSuccess(ticketBean: MovieTicketBalanceBean, requestCode: Int)

    fun addMovieTicketError(message: String, msgType: Int, episodes: Episode)

    fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String)

    fun applyRadarRedpackBean(bean: RadarRedpackBean)

    fun receiveAward1Success(amount: Int, redpackInfo: UserInfo4)

    fun applyProgressRedpackBean(bean: RedpackProgress)

    fun getActivity(): Activity
}
