/*
 * Handles a reward popup button press once OperateModeUtil supplies an Int: it logs the press,
 * then follows one branch. The value 5 opens the default withdraw page; otherwise the Test2 flag,
 * then the Test4 flag, decide whether to post TaskStatus(1) or show the floating web window, and
 * the final case runs the movie-ticket dialog callback.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.StringDecoder
import unnamed.TaskStatus

/**
 * The BooleanRef flags are read when invoked, not when built, so later changes by their owner
 * still steer the branch; the location arrays pass through unchanged and may be null.
 */
class ReceiveAward1SuccessCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (ivMoveTicketLocation: IntArray?, ivRedPocketLocation: IntArray?) -> Unit,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?
) : (Int) -> Unit {
    override fun invoke(receivePosition: Int) {
        AnalyticsTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The value 5 wins over every flag: with isWithdrawGuideTest2 true and 5 received, the
        // withdraw page opens and the Test2 branch is skipped.
        if (receivePosition == 5) {
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // If no activity is found, no page opens, but the event below is still posted.
            ActivityUtils.getActivityByContext(activity)?.let {
                DramaRouterPath.jumpToWithDrawDefault(
                    it
                )
            }
            //去提现，finish播放页回到首页
            EventBus.getDefault().post(TaskStatus(1))
        } else if (isWithdrawGuideTest2.element) {
            //红包领取选择点击埋点
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            //提现指导 点击弹窗任务按钮关闭窗口 关闭播放页
            EventBus.getDefault().post(TaskStatus(1))
        } else if (isWithdrawGuideTest4.element) {
            //红包领取选择点击埋点
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            //提现指导 按实验分组展示提现浮窗，否则关闭播放页
            val currentEpisode = DataCenter.getInstance().currentEpisode
            // The group is checked against the current episode from DataCenter at click time;
            // codes 12, 13 and 14 show the float window and post nothing.
            if (UserUtil.isTestGroupCode12(currentEpisode) || UserUtil.isTestGroupCode13(currentEpisode)
                || UserUtil.isTestGroupCode14(currentEpisode)
            ) {
                DramaCommonWebView.floatWindow.show(activity)

            } else {
                EventBus.getDefault().post(TaskStatus(1))

            }
        } else {
            // Reached when the value is not 5 and neither Test2 nor Test4 is set; Test123 only
            // adds a click report.
            if (isWithdrawGuideTest123.element) {
                //红包领取选择点击埋点
                DramaEventTracker.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            //继续追剧：展示观影券动画与弹窗
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
