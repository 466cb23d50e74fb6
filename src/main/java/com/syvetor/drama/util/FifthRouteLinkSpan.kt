/*
 * Clickable text span that opens the task route through DramaRouterPath.jumpToTask when tapped. It
 * then records the click on the tapped view with SensorsDataAutoTrackHelper.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View

import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FifthRouteLinkSpan : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        DramaRouterPath.jumpToTask()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
