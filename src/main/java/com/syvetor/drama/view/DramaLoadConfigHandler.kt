/*
 * Builds an ad load request from the fast ad config and the user's test group, then starts loading
 * it. For group 1002 or 1004 it fills an ordered map with two weights: one fixed at 1.0 and one
 * parsed from rewardVideoEcpmDiscount at position 1 or 0. Any other group sends an empty weight
 * map. The request carries the tip view's activity and a DramaShowCallback bound to the same
 * request, so that callback can later open and release it.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.ACompareLoadCenter.LoadRequest.LoadWeight
import com.syvetor.drama.util.UserUtil
import unnamed.UserInfo3.FastAdConfig
import unnamed.NumberParser
import unnamed.StringDecoder

class DramaLoadConfigHandler(
    private val tipView: NewUserTipView,
    private val withdrawGuideTest: Int
) : (FastAdConfig?) -> Unit {
    override fun invoke(fastAdConfig: FastAdConfig?) {
        val request = ACompareLoadCenter.LoadRequest()
        // The LinkedHashMap keeps the weights in insertion order, with the fixed weight first.
        val tempMap = LinkedHashMap<String, LoadWeight>()
        UserUtil.apply {
            if (isTestGroupCode1002(withdrawGuideTest)) {
                tempMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    LoadWeight().apply { ratio = 1.0.toDouble() }
                tempMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    LoadWeight().apply {
                        // Reads position 1 of rewardVideoEcpmDiscount; when the config is null,
                        // null is passed to the parser.
                        ratio = NumberParser.parseDoubleAt(
                            fastAdConfig?.rewardVideoEcpmDiscount,
                            1
                        )
                    }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    .plus(
                        NumberParser.parseDoubleAt(
                            fastAdConfig?.rewardVideoEcpmDiscount,
                            1
                        )
                    )
            } else if (isTestGroupCode1004(withdrawGuideTest)) {
                tempMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    LoadWeight().apply { ratio = 1.0.toDouble() }
                tempMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    LoadWeight().apply {
                        // Group 1004 reads position 0 of the same discount field instead of
                        // position 1.
                        ratio = NumberParser.parseDoubleAt(
                            fastAdConfig?.rewardVideoEcpmDiscount,
                            0
                        )
                    }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    .plus(
                        NumberParser.parseDoubleAt(
                            fastAdConfig?.rewardVideoEcpmDiscount,
                            0
                        )
                    )
            }
        }

        request.weights = tempMap
        request.activity = tipView.activity
        // The callback gets this same request object so it can open and release it once loading
        // succeeds.
        request.callback = DramaShowCallback(tipView, request)

        // Called last, after the weights, activity and callback have all been set on the request.
        ACompareLoadCenter.instance.startLoad(request)
    }
}
