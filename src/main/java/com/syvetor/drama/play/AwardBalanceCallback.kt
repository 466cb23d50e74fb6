/*
 * Decides from an operate mode and three shared flags whether to show the balance popup over the
 * activity's `flAni` container, report a popup-show event, or both. The checks run in a fixed
 * order: mode 5 comes first, then the `test2`, `test4` and `test123` flags. The flags are
 * `Ref.BooleanRef` holders, so their values are read when the callback runs, not when it is built.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class AwardBalanceCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef
) : (Int) -> Unit {

    /**
     * Only the first matching branch runs. Mode 5 wins even when flags are set. If none match,
     * nothing is shown or reported.
     */
    override fun invoke(operateMode: Int) {
        when {
            operateMode == 5 -> {
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
                activity.dramaBalanceView.showAt(
                    activity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean
                )
            }
            // This branch has the same steps as mode 5, in the same order: report the event, then
            // show the popup.
            isWithdrawGuideTest2.element -> {
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
                activity.dramaBalanceView.showAt(
                    activity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean
                )
            }
            // Here the popup is shown before the event is reported, the reverse of the two
            // branches above.
            isWithdrawGuideTest4.element -> {
                activity.dramaBalanceView.showAt(
                    activity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean
                )
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            // This branch only reports the event. The balance popup is never shown in this case.
            isWithdrawGuideTest123.element -> {
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
    }
}
