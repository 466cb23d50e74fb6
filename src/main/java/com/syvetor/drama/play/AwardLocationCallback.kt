/*
 * Handles a tap on the award popup's button. It gets the movie-ticket and red-pocket screen
 * locations and asks `OperateModeUtil` for the current operate mode. The choice of branch is made
 * inside that mode callback, so the shared `Ref.BooleanRef` flags are read when the mode arrives.
 * Every branch tracks the popup button. Mode 5 opens the withdraw page, the `test2` and `test4`
 * flags drive `DramaCommonWebView.floatWindow`, and any other case passes the two locations on to
 * `successMovieTicketDramaDialogRunnable`.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.StringDecoder
import unnamed.TaskStatus

/**
 * 奖励按钮的定位回调
 */
class AwardLocationCallback(
    private val activity: DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {

    /**
     * The location arrays may be null. They are only used in the fallback branch, where they are
     * forwarded as they are.
     */
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        // The branches are tried in order and the first match wins. Mode 5 takes priority over all
        // three flags. `test123` is only checked inside the fallback branch.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when {
                // This branch tracks the button, reports the click, goes to the withdraw page and
                // then posts `TaskStatus(1)`.
                operateMode == 5 -> {
                    AnalyticsTracker.trackPopupButton(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    DramaEventTracker.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                    // If no activity is found for the context, the jump is skipped, but the
                    // `TaskStatus` post on the next line still happens.
                    ActivityUtils.getActivityByContext(activity)
                        ?.let { DramaRouterPath.jumpToWithDrawDefault(it) }
                    EventBus.getDefault().post(TaskStatus(1))
                }
                isWithdrawGuideTest2.element -> {
                    AnalyticsTracker.trackPopupButton(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    DramaEventTracker.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                    // This branch only sets the float window's info. Unlike the `test4` branch
                    // below, it does not call `show`.
                    DramaCommonWebView.floatWindow.setInfo(2, 1, activity.dramaId)
                }
                isWithdrawGuideTest4.element -> {
                    AnalyticsTracker.trackPopupButton(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    DramaEventTracker.reportPopupClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                    // The float window is shown with this activity as its host.
                    DramaCommonWebView.floatWindow.show(activity)
                }
                else -> {
                    // The button is always tracked in this branch. A click is reported only when
                    // `test123` is set.
                    AnalyticsTracker.trackPopupButton(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    if (isWithdrawGuideTest123.element) {
                        DramaEventTracker.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            activity.dramaItem
                        )
                    }
                    // The movie-ticket and red-pocket locations are handed on so the success
                    // dialog can use them.
                    successMovieTicketDramaDialogRunnable.invoke(
                        ivMoveTickectLocation,
                        ivRedPocketLocation
                    )
                }
            }
        }
    }
}
