/*
 * Finds the cover_riv RoundImageView under the item view each time it is invoked, or returns null.
 */
package com.syvetor.drama.view

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

class CoverRivProvider(private val itemView: View) : () -> RoundImageView? {
    override fun invoke(): RoundImageView? = itemView.findViewById(R.id.cover_riv)
}
