/*
 * Finds the cover RoundImageView inside the given item view each time it is invoked.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

class DramaInnerBuyDramaHolderCoverRiv(private val itemView: View) : Function0<RoundImageView> {
    override fun invoke(): RoundImageView = itemView.findViewById(R.id.cover_riv)
}
