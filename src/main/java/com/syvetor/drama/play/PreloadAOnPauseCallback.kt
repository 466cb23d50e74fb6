/*
 * Maps a pause index to a preload check. For index 1, 4 or 5 it asks DataCenter for the
 * withdraw-guide test group code. When that code matches the groups for that index, it preloads a
 * CPOnSPage with AdPlacementConfig's test title. Any other index does nothing. The group check
 * runs inside the DataCenter callback, so the preload starts only after the code arrives.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdPlacementConfig
import unnamed.StringDecoder

class PreloadAOnPauseCallback(
    private val activity: Activity,
    private val presenter: DramaPlayPresenter
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (index) {
            // Index 1 accepts groups 1005, 1102, 1103 and 1104.
            1 -> {
                DataCenter.getInstance().getWithdrawGuideTest { groupCode ->
                    if (UserUtil.isTestGroupCode1005(groupCode) || UserUtil.isTestGroupCode1102(groupCode) ||
                        UserUtil.isTestGroupCode1103(groupCode) || UserUtil.isTestGroupCode1104(groupCode)
                    ) {
                        StringDecoder.decode(byteArrayOf(),byteArrayOf())
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()) + AdPlacementConfig.getTestTitle()
                        CPOnSPage.preload(activity, AdPlacementConfig.getTestTitle())
                    }
                }
            }
            // Index 4 hands the group test to the presenter's isInAnyUserGroup.
            4 -> {
                DataCenter.getInstance().getWithdrawGuideTest { groupCode ->
                    if (presenter.isInAnyUserGroup(groupCode)) {
                        StringDecoder.decode(byteArrayOf(),byteArrayOf())
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()) + AdPlacementConfig.getTestTitle()
                        CPOnSPage.preload(activity, AdPlacementConfig.getTestTitle())
                    }
                }
            }
            // Index 5 accepts only group 2001.
            5 -> {
                DataCenter.getInstance().getWithdrawGuideTest { groupCode ->
                    if (UserUtil.isTestGroupCode2001(groupCode)) {
                        StringDecoder.decode(byteArrayOf(),byteArrayOf())
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()) + AdPlacementConfig.getTestTitle()
                        CPOnSPage.preload(activity, AdPlacementConfig.getTestTitle())
                    }
                }
            }
        }

    }
}
