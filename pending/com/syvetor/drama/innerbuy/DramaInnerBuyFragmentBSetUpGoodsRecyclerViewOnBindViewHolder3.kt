package com.syvetor.drama.innerbuy

import kotlin.jvm.functions.Function1

class DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder3(private val fragment: DramaInnerBuyFragmentB): Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(it)
    }
}
