/*
 * Preloads content depending on a tab-switch test flag. In the test, it preloads an
 * ACompareLoadCenter page and a CPOnSPage placement right away, then schedules TabSwitchUtil's
 * preLoadTabSwitchAd after 30 seconds. Outside the test, only that delayed call is scheduled,
 * after 3 seconds.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import unnamed.AdPlacementConfig
import unnamed.MainHandler
import unnamed.StringDecoder

class PreLoadDramaCallback5(private val activity: Activity) : (Boolean, Int) -> Unit {
    /**
     * tabSwitchTestCode is never read, so only the boolean picks the branch.
     */
    override fun invoke(isTabSwitchTest: Boolean, tabSwitchTestCode: Int) {
        if (isTabSwitchTest) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPlacementConfig.getDefaultLabel()
            ACompareLoadCenter.instance.preloadPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity
            )

            CPOnSPage.preload(activity, AdPlacementConfig.getDefaultLabel())
            // 预加载  tab切换功能
            MainHandler.postDelayed({
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30000)
        } else {
            // 3 * 1000 = 3000 ms, which is ten times sooner than the 30000 ms used in the test
            // branch.
            MainHandler.postDelayed({
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 3 * 1000)


        }
    }
}
