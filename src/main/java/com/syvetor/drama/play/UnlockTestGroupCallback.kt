/*
 * Chooses how to unlock an episode from the user's test group number and the current episode's
 * finer test codes in DataCenter. Depending on the match, it opens one of the guide flows in
 * CanNotUserMovieTicketCallback, requests a secondary ad whose result goes to
 * AdLoadResultCallback, or falls back to the activity's plain unlock dialog. Any group other than
 * 5, 1 or 4 gets the plain dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem.Episode

/**
 * 获取用户分组回调
 */
class UnlockTestGroupCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode,
) : (Int) -> Unit {
    override fun invoke(testGroup: Int) {
        when (testGroup) {
            5 -> {
                // The codes are checked against the episode that is current in DataCenter, not
                // against unLockEpisode.
                val e = DataCenter.getInstance().currentEpisode

                if (UserUtil.isTestGroupCode2001(e)) {
                    CanNotUserMovieTicketCallback.unLockDramaGuideTest5(activity, unLockEpisode)
                } else {
                    // AdLoadResultCallback hides this loading view again when the ad result
                    // arrives.
                    activity.showLoadingWithAni()
                    val dramaPlayPresenter = activity.presenter as DramaPlayPresenter
                    dramaPlayPresenter.requestSecondaryAd(
                        AdLoadResultCallback(
                            activity = activity,
                            unLockEpisode = unLockEpisode,
                        )
                    )
                }
            }

            1 -> {
                val e = DataCenter.getInstance().currentEpisode
                // 1102 and 1104 share guide 5, 1103 uses guide 6, and other group-1 users get the
                // plain dialog.
                if (UserUtil.isTestGroupCode1102(e) || UserUtil.isTestGroupCode1104(e)) {
                    CanNotUserMovieTicketCallback.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isTestGroupCode1103(e)) {
                    CanNotUserMovieTicketCallback.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }

            4 -> {
                val e = DataCenter.getInstance().currentEpisode
                // Order matters: an episode matching both a guide-5 code and a guide-6 code takes
                // guide 5.
                if (UserUtil.isTestGroupCode5(e) || UserUtil.isTestGroupCode7(e) || UserUtil.isTestGroupCode9(
                        e
                    ) || UserUtil.isBlockedTestGroup(e)
                    || UserUtil.isTestGroupCode12(e)
                    || UserUtil.isTestGroupCode13(e)
                ) {
                    CanNotUserMovieTicketCallback.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isTestGroupCode6(e) || UserUtil.isTestGroupCode8(e) || UserUtil.isTestGroupCode10(
                        e
                    ) || UserUtil.isTestGroupCode14(e)
                ) {
                    CanNotUserMovieTicketCallback.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }

            else -> {
                activity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }
}
