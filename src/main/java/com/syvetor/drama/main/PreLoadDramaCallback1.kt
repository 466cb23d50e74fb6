/*
 * Runs after a login check to warm up content before it is shown. A logged-in user gets a
 * CPOnSPage preload with the default label and an ACompareLoadCenter page preload. Users whose
 * withdrawGuideTest value is in test group 1102, 1103 or 1104 also get TabSwitchUtil's
 * preLoadTabSwitchAd, scheduled 30 seconds later.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdPlacementConfig
import unnamed.MainHandler
import unnamed.StringDecoder

class PreLoadDramaCallback1(private val activity: Activity,private val withdrawGuideTest: Int) : (Boolean) -> Unit{
    override fun invoke(isLogin: Boolean) {
        // When not logged in, nothing is preloaded here, but the test-group check below still
        // runs.
        if (isLogin) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPlacementConfig.getDefaultLabel()
            CPOnSPage.preload(activity, AdPlacementConfig.getDefaultLabel())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
        if (UserUtil.isTestGroupCode1102(withdrawGuideTest) || UserUtil.isTestGroupCode1103(
                withdrawGuideTest
            ) || UserUtil.isTestGroupCode1104(withdrawGuideTest)
        ) {
            // The delay is 30000 ms, and the posted lambda keeps a reference to activity until it
            // runs.
            MainHandler.postDelayed({
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30000)
        }

    }
}
