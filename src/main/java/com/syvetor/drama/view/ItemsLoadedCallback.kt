/*
 * Replaces the tip view's items with the fetched list, then reports the load to the tip view with
 * the stored source type.
 */
package com.syvetor.drama.view

import unnamed.DramaItem

class ItemsLoadedCallback(
    private val tipView: NewUserTipView,
    private val sourceType: Int
) : (List<DramaItem>) -> Unit {
    override fun invoke(items: List<DramaItem>) {
        tipView.items.clear()
        tipView.items.addAll(items)
        tipView.onDataLoaded(sourceType, tipView.tipItems)
    }
}
