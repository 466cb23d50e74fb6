/*
 * Finds the TextView with id goods_origin_price_tv in the item view given at construction,
 * repeating the search on every call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyGoodsHolderGoodsOriginPriceTv(private val itemView:View): Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById(com.syvetor.drama.R.id.goods_origin_price_tv)
    }
}
