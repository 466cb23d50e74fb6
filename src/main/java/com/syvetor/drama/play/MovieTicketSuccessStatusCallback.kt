/*
 * Final step of the success-dialog chain: it decides which guide goes with the dialog, wires the
 * dialog's grant and deny callbacks, logs, shows the dialog, then runs the guide and the
 * unlock-success ad check. Two flags drive it. The balance guide depends on ticket history,
 * permission and test group. The locked guide depends on the keyword's category, the current
 * episode's test group and the ticket type. Both callbacks are assigned before the dialog is
 * shown.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.BasePermissionDialog
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TaskStatus
import unnamed.UserInfo3

class MovieTicketSuccessStatusCallback(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val withdrawGuideTest: Int,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val dialog: BasePermissionDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val successDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(havePermission: Boolean) {
        // Shared with the grant and deny callbacks of the dialog
        val showBalanceGuide = Ref.BooleanRef()
        // Only users with at most one added ticket qualify: totalAddTicketTimes of 0 or 1,
        // together with permission and test group 3, turns the guide on, while 2 leaves it off.
        // showBalanceAnim is also set on the bean that the balance view receives.
        if (userStatisticalData.totalAddTicketTimes <= 1 && havePermission && UserUtil.isTestGroupCode3(withdrawGuideTest)) {
            showBalanceGuide.element = true
            movieTicketBalanceBean.showBalanceAnim = true
        }
        val showLockedGuide: Boolean
        // Exactly one branch sets showLockedGuide, tested in order: a withdraw-version keyword
        // first, then a known keyword, then all others. Each branch also requires the bean's
        // ticketType to equal a decoded label.
        if (DataCenter.getInstance().containsWithdrawVersion(keyword)) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            showLockedGuide = (UserUtil.isTestGroupCode5(currentEpisode) || UserUtil.isTestGroupCode7(currentEpisode) ||
                    UserUtil.isTestGroupCode9(currentEpisode) || UserUtil.isTestGroupCodeExtra(currentEpisode) ||
                    UserUtil.isTestGroupCode12(currentEpisode)) && movieTicketBalanceBean.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (DataCenter.getInstance().containsKeyword(keyword)) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            showLockedGuide =
                UserUtil.isTestGroupCode2001(currentEpisode) && movieTicketBalanceBean.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            showLockedGuide = (UserUtil.isTestGroupCode1102(currentEpisode) || UserUtil.isTestGroupCode1104(currentEpisode)) &&
                    movieTicketBalanceBean.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dialog.permissionRequest = (movieTicketBalanceBean)
        // This value is computed once and shared by both callbacks and the popup-name log, so all
        // three agree on whether the restriction dialog applies.
        val needShowRestrictionDialog =
            UserGroupTestManager.instance.matchesCityCode()
        dialog.grantCallback = (
            MovieTicketSuccessUnlockCallback(
                activity,
                needShowRestrictionDialog,
                showBalanceGuide,
                episode,
                movieTicketBalanceBean,
                successDialogRunnable
            ))

        dialog.denyCallback = (
            MovieTicketSuccessGuideCallback(
                showBalanceGuide,
                activity,
                needShowRestrictionDialog,
                episode,
                movieTicketBalanceBean,
                successDialogRunnable
            ))

        // This status is posted before the dialog opens, whereas the button runnables post status
        // 1 just before requesting a ticket.
        EventBus.getDefault().post(TaskStatus(0))
        AnalyticsTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (needShowRestrictionDialog) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        dialog.show()
        // The balance guide takes precedence: showLockedGuide is read only when the balance guide
        // is off, and exactly one popup-show event is reported on each path.
        if (showBalanceGuide.element) {
            activity.dramaBalanceView.showAt(activity.flAni, null, null, movieTicketBalanceBean)
            DramaEventTracker.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        } else {
            if (showLockedGuide) {
                // A second ticketType comparison decides whether the balance view appears, while
                // the popup-show event below is reported either way.
                if (movieTicketBalanceBean.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.dramaBalanceView.showAt(activity.flAni, null, null, movieTicketBalanceBean)
                }
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), activity.dramaItem
                )
            } else {
                DramaEventTracker.reportPopupShow(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), activity.dramaItem
                )
            }
        }
        // This check runs on every path, after the dialog and any guide have been shown.
        activity.presenter.checkShowUnlockSuccessAd()
    }
}
