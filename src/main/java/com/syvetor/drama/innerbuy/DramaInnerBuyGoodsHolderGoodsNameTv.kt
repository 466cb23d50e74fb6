/*
 * Finds the goods-name TextView inside the given item view on each invocation, without caching.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class DramaInnerBuyGoodsHolderGoodsNameTv(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView = itemView.findViewById(R.id.goods_name_tv)
}
