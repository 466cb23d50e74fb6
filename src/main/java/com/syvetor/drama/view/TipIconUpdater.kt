/*
 * Sets the tip view's video icon, countdown suffix and free-get text according to the user's test
 * group.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class TipIconUpdater(private val tipView: NewUserTipView) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.apply {
            // 其他分流进来的需要切换图标和描述后缀文字
            if (isTestGroupCode1101(withdrawGuideTest) || isTestGroupCode1102(withdrawGuideTest)
                || isTestGroupCode1103(withdrawGuideTest) || isTestGroupCode1104(withdrawGuideTest)
            ) {
                // Groups 1101 to 1104 switch to the second video icon; if the icon view is null it
                // is skipped, but the suffix is still set.
                tipView.videoIconIv?.setImageResource(R.drawable.drama_video_icon2)
                tipView.countdownSuffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            // 其他分流重新设置文字
            if (isTestGroupCode1004(withdrawGuideTest) || isTestGroupCode1101(withdrawGuideTest)
                || isTestGroupCode1102(withdrawGuideTest) || isTestGroupCode1103(withdrawGuideTest)
                || isTestGroupCode1104(withdrawGuideTest)
            ) {
                // Group 1004 and groups 1101 to 1104 get one text, and every other group gets the
                // other. The free-get text is therefore set for any group whenever that view
                // exists.
                tipView.freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tipView.freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }
}
