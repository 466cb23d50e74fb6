/*
 * Builds a callback that, when invoked, sends an analytics event for the held drama item with the
 * fragment's module name, order and search keywords.
 */
package com.syvetor.drama.play.csj

import unnamed.AnalyticsTracker
import unnamed.DramaItem

class CSJDramaPlayFragmentRequestDramaDetailResult3(
    private val dramaItem: DramaItem,
    private val fragment: CSJDramaPlayFragment
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsTracker.trackDramaCode58(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }
}
