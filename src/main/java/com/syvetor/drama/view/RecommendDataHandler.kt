/*
 * Handles recommended drama detail results. It uses them directly when there are at least as many
 * items as configured ids. Otherwise it fetches by index and fills the tip view later through
 * ItemsLoadedCallback.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.DramaUtil
import unnamed.DramaItem

class RecommendDataHandler(
    private val recommendDramaConfigIds: List<String>,
    private val tipView: NewUserTipView,
    private val sourceType: Int
) : (List<DramaItem>?) -> Unit {
    override fun invoke(recommendItems: List<DramaItem>?) {
        // For example, three ids with two items triggers a fetch; a null result is passed on as an
        // empty list.
        if (recommendItems.isNullOrEmpty() || recommendDramaConfigIds.size > recommendItems.size) {
            DramaUtil.fetchUpDpDramaByIndex(
                recommendDramaConfigIds,
                recommendItems ?: emptyList(),
                ItemsLoadedCallback(tipView, sourceType)
            )
        } else {
            tipView.items.clear()
            tipView.items.addAll(recommendItems)
            tipView.onDataLoaded(sourceType, tipView.tipItems)
        }
    }
}
