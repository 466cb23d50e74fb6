/*
 * Decides which ad or page preloads to start for an activity from an integer mode; only the values
 * 4, 5 and 1 are handled, and any other value does nothing. Modes 4 and 1 first ask DataCenter for
 * an experiment value through a callback. They then ask UserUtil whether the user is new or should
 * see the new-user red pocket, and branch on test-group codes. Each path ends in
 * ACompareLoadCenter page preloads, CPOnSPage or DokitProgressTracker calls, a delayed
 * TabSwitchUtil tab-switch ad preload, or no action. The same activity is captured by every
 * callback and delayed task.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdPlacementConfig
import unnamed.DokitProgressTracker
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class PreLoadDramaCallback(private val activity: Activity) : Function1<Int, Unit> {
    override operator fun invoke(needPreLoadDrama: Int): Unit {
        when (needPreLoadDrama) {
            // Only version 2 goes on to the red-pocket check and the test-group codes; any other
            // version falls back to the new-user compare-page preload.
            4 -> DataCenter.getInstance().isLotteryAndLevelWithdrawVersion({ success, version ->
                if (version == 2) {
                    UserUtil.needShowNewUserRedPocket({ needShow, code ->
                        val isDokitEnabled = DokitProgressTracker.instance.isFeatureEnabled(code)
                        if (isDokitEnabled) {
                            if (needShow) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                DokitProgressTracker.instance.startLoading(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        } else {
                            // A match on any one of these eight group predicates turns on the
                            // compare-page path, whether or not the red pocket is shown.
                            val isAdCompareEnabled = UserUtil.isTestGroupCode5(code) || UserUtil.isTestGroupCode9(code) || UserUtil.isTestGroupCodeOther(code) || UserUtil.isTestGroupCode12(code) || UserUtil.isTestGroupCode13(code) || UserUtil.isTestGroupCode14(code) || UserUtil.isTestGroupCode6(code) || UserUtil.isTestGroupCode8(code)
                            if (isAdCompareEnabled) {
                                if (needShow) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val placementText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPlacementConfig.getDefaultLabel()
                                    ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                                    CPOnSPage.preload(activity, AdPlacementConfig.getDefaultLabel())
                                    // With the red pocket shown, the tab-switch ad waits 30000 ms
                                    // instead of 3000 ms, and the compare-page and CPOnSPage
                                    // preloads start first.
                                    MainThreadRunner.postDelayed({
                                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                                    }, 30000L)
                                } else {
                                    MainThreadRunner.postDelayed({
                                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                                    }, 3000L)
                                }
                            } else {
                                // Codes outside both the Dokit feature and the eight groups get
                                // the tab-switch ad only when group 7 matches; otherwise nothing
                                // is preloaded.
                                val isTabBDEnabled = UserUtil.isTestGroupCode7(code)
                                if (isTabBDEnabled) {
                                    MainThreadRunner.postDelayed({
                                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                                    }, 3000L)
                                }
                            }
                        }
                    })
                } else {
                    UserUtil.isNewUser(fun(needShow: Boolean) {
                        if (needShow) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.instance
                                .preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                        }
                    })
                }
            })

            5 -> {
                // Mode 5 needs no callback: it reads the current episode directly and tests it
                // against group 2001.
                val episode = DataCenter.getInstance().currentEpisode
                val isTabBDEnabled = UserUtil.isTestGroupCode2001(episode)
                if (isTabBDEnabled) {
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 3000L)
                }
            }

            1 -> DataCenter.getInstance().getWithdrawGuideTest(fun(withdrawCount: Int) {
                when {
                    // The group predicates are tested before the exact values, so a count matching
                    // one of them and also a value from 1001 to 1005 goes to
                    // PreLoadDramaCallback1.
                    UserUtil.isTestGroupCode1101(withdrawCount) || UserUtil.isTestGroupCode1102(withdrawCount) || UserUtil.isTestGroupCode1103(withdrawCount) || UserUtil.isTestGroupCode1104(withdrawCount) -> {
                        UserUtil.isNewUser(PreLoadDramaCallback1(activity, withdrawCount))
                        // Because this is an anonymous function, the return leaves only that
                        // function and not invoke.
                        return
                    }

                    // 1001 and 1004 share one handler, while 1002, 1003 and 1005 each get their
                    // own PreLoadDramaCallback class; every handler is given the activity.
                    withdrawCount == 1001 || withdrawCount == 1004 -> {
                        UserUtil.needShowNewUserRedPocket(PreLoadDramaCallback2(activity))
                    }

                    withdrawCount == 1002 -> {
                        UserUtil.needShowNewUserRedPocket(PreLoadDramaCallback3(activity))
                    }

                    withdrawCount == 1003 -> {
                        UserUtil.needShowNewUserRedPocket(PreLoadDramaCallback4(activity))
                    }

                    withdrawCount == 1005 -> {
                        UserUtil.needShowNewUserRedPocket(PreLoadDramaCallback5(activity))
                    }

                    else -> {
                        // Any unmatched count, such as 1006 when no group predicate matches it,
                        // gets the same new-user compare-page preload as mode 4 with a version
                        // other than 2.
                        UserUtil.isNewUser(fun(needShow: Boolean) {
                            if (needShow) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ACompareLoadCenter.instance
                                    .preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                            }
                        })
                    }
                }
            })
        }
    }
}
