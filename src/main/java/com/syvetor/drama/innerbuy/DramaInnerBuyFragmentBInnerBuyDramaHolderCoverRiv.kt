/*
 * Fetches the view with id cover_riv from the given item view, typed as RoundImageView so callers
 * need no cast.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyDramaHolderCoverRiv (private val itemView:View): Function0<RoundImageView> {
    override fun invoke(): RoundImageView {
        return itemView.findViewById(com.syvetor.drama.R.id.cover_riv)

    }
}
