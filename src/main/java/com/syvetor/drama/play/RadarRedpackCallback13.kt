/*
 * Records a popup eCPM result through AnalyticsTracker.trackPopupEcpm, passing the activity's
 * current drama item, module name, module order and search keywords, then two decoded labels and
 * the callback's message.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class RadarRedpackCallback13(private val activity: DramaPlayActivity): Function3<String?, String, Boolean, Unit> {

    /**
     * The three-argument shape fits callers that supply a leading string, but p1 is never read;
     * success only picks the branch, and msg is always the final argument.
     */
    override fun invoke(p1: String?, msg: String, success: Boolean) {
        if (success) {
            AnalyticsTracker.trackPopupEcpm(
                activity.dramaItem,activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ),
                msg,
            )
        } else {
            AnalyticsTracker.trackPopupEcpm(
                activity.dramaItem,activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ),
                msg,
            )
        }
    }
}
