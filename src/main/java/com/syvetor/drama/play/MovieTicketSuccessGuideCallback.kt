/*
 * Handles the button tap on the success ticket dialog, given start and end screen points. The
 * branch is chosen by the shared isWithdrawGuideTest3 flag. When it is set, the tap is tracked and
 * reported, the episode and bean are saved on the activity, and the float window is configured.
 * Otherwise the tap is tracked and the points are passed on to
 * successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

/**
 * Holds a Ref.BooleanRef rather than a Boolean, so invoke sees whatever value the flag holds at
 * tap time.
 */
class MovieTicketSuccessGuideCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) :
    Function2<IntArray?, IntArray?, Unit> {

    override fun invoke(start: IntArray?, end: IntArray?) {

        if (isWithdrawGuideTest3.element) {
            // The fifth argument is one of two labels, picked by unLockDramaDialogOptimizeGroup.
            AnalyticsTracker.trackPopupButton(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem
            )
            // This branch never calls successMovieTicketDramaDialogRunnable, so start and end go
            // unused. Instead the episode and bean are kept in activity fields.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // Sets the float window info using the literal values 3 and 0 together with the
            // current dramaId.
            DramaCommonWebView.floatWindow
                .setInfo(3, 0, activity.dramaId)
        }else{
            AnalyticsTracker.trackPopupButton(
                activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Passes the same start and end points on unchanged.
            successMovieTicketDramaDialogRunnable(start,end)
        }

    }
}
