/*
 * Reports the eCPM stored in a ValidCache to AnalyticsTracker.trackAdEcpm, tagged with the
 * activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.AnalyticsTracker

class RadarRedpackCallback18(private val activity: DramaPlayActivity): Function1<ValidCache, Unit> {

    override fun invoke(cache: ValidCache) {
        AnalyticsTracker.trackAdEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, cache.ecpm)
    }
}
