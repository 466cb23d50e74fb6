/*
 * Finds the item background ConstraintLayout inside the given item view on each invocation,
 * without caching.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

class DramaInnerBuyGoodsHolderItemBgCl(private val itemView: View) : Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout = itemView.findViewById(R.id.item_bg_cl)
}
