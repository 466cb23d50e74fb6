/*
 * Loads tip items according to the source type. Type 1 asynchronously requests drama details for
 * the configured ids. Any other type builds the list locally from the tip items.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil

class SourceTypeHandler(
    private val recommendDramaConfigIds: List<String>,
    private val tipView: NewUserTipView
) : (Int) -> Unit {
    override fun invoke(sourceType: Int) {
        if (sourceType == 1) {
            // 推荐剧集数据
            DataCenter.getInstance().requestDramaDetail(
                recommendDramaConfigIds,
                RecommendDataHandler(recommendDramaConfigIds, tipView, sourceType)
            )
        } else {
            val recommendItems = DramaUtil.buildDramaList(sourceType, tipView.tipItems)
            // An empty built list leaves the existing items untouched, but onDataLoaded is still
            // called.
            if (recommendItems.isNotEmpty()) {
                tipView.items.clear()
                tipView.items.addAll(recommendItems)
            }
            tipView.onDataLoaded(sourceType, tipView.tipItems)
        }
    }
}
