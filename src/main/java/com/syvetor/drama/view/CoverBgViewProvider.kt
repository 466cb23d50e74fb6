/*
 * Finds the cover_bg_v child of the item view on each call, or returns null.
 */
package com.syvetor.drama.view

import android.view.View
import com.syvetor.drama.R

class CoverBgViewProvider(private val itemView: View) : () -> View? {
    override fun invoke(): View? = itemView.findViewById(R.id.cover_bg_v)
}
