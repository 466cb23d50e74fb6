/*
 * Forwards the string to dramaInnerPlayStayDialog's setExpireTime; when that dialog is null the
 * call is skipped entirely.
 */
package com.syvetor.drama.innerbuy


class DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder3(private val fragment: DramaInnerBuyFragmentB): Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(it)
    }
}
