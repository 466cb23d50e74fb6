/*
 * Tappable span that calls DramaRouterPath.jumpToWithDrawPage and then reports the tapped view to
 * SensorsDataAutoTrackHelper. Navigation runs first, so if it fails, no click is tracked.
 */
package com.syvetor.drama.util

import android.text.style.ClickableSpan
import android.view.View

import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ThirdRouteLinkSpan : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        DramaRouterPath.jumpToWithDrawPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
