/*
 * Finds the cover background view inside the given item view, fresh on every call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

class DramaInnerBuyDramaHolderCoverBgV(private val itemView: View) : Function0<View> {
    override fun invoke(): View = itemView.findViewById(R.id.cover_bg_v)
}
