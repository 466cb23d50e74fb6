/*
 * Returns the plain View with id cover_bg_v from the held item view, found again on each call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyDramaHolderCoverBgV(private val itemView:View): Function0<View> {
    override fun invoke(): View {
        return itemView.findViewById(com.syvetor.drama.R.id.cover_bg_v)
    }
}
