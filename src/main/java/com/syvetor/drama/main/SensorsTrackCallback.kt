/*
 * Records an app-open event only when the reported name equals the home route path; all other
 * names are ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.AnalyticsTracker2

internal object SensorsTrackCallback : (String) -> Unit {
    override fun invoke(name: String) {
        if (name == DramaRouterPath.homePath) {
            AnalyticsTracker2.trackAppOpen()
        }
    }
}
