/*
 * Passes the given string to the fragment's stayDialog through setExpireTime, doing nothing while
 * stayDialog is null.
 */
package com.syvetor.drama.innerbuy


class DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder2(private val fragment: DramaInnerBuyFragmentB): Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.stayDialog?.setExpireTime(it)
    }
}
