/*
 * Wraps the two icon locations in a new ReceiveAward1SuccessCallback and hands it to
 * OperateModeUtil.getOperateMode, which supplies the Int that picks the branch. The same flag refs
 * and dialog callback are forwarded on every call, while each invocation builds its own callback
 * with that call's locations.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref

class ReceiveAward1SuccessHandler(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (ivMoveTicketLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(ivMoveTicketLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        OperateModeUtil.getInstance().getOperateMode(
            ReceiveAward1SuccessCallback(
                activity,
                isWithdrawGuideTest2,
                isWithdrawGuideTest4,
                isWithdrawGuideTest123,
                successMovieTicketDramaDialogRunnable,
                ivMoveTicketLocation,
                ivRedPocketLocation
            )
        )
    }
}
