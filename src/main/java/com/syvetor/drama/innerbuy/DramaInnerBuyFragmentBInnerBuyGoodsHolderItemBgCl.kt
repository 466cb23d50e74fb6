/*
 * Returns the view with id item_bg_cl from the given item view, typed as ConstraintLayout so
 * callers can use it without casting.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyGoodsHolderItemBgCl(private val itemView:View): Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return itemView.findViewById(com.syvetor.drama.R.id.item_bg_cl)
    }
}
