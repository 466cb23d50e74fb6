/*
 * Handles the unlock button on the success ticket dialog. It always tracks the tap first, then
 * branches on the shared isWithdrawGuideTest3 flag. When the flag is set, it reports the click,
 * posts TaskStatus(1) and asks the presenter for the user's movie tickets for this episode and
 * bean. Otherwise it hands the start and end points to successMovieTicketDramaDialogRunnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus

class MovieTicketSuccessUnlockCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
) :
    Function2<IntArray?, IntArray?, Unit> {

    override fun invoke(start: IntArray?, end: IntArray?) {

        // Tracked before the branch, so both paths record the tap exactly once.
        AnalyticsTracker.trackPopupButton(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Read at tap time, because the flag is a shared Ref.BooleanRef.
        if(isWithdrawGuideTest3.element){
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem
            )
            // The event is posted before the request, and the presenter cast below throws
            // ClassCastException if the activity's presenter is not a DramaPlayPresenter.
            EventBus.getDefault().post(TaskStatus(1))
            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(episode,movieTicketBalanceBean)
        }else {
            // Only this path uses the start and end points.
            successMovieTicketDramaDialogRunnable(start, end)
        }
    }
}
