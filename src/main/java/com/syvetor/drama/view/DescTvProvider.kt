/*
 * Returns the desc_tv TextView under the item view on each call, or null.
 */
package com.syvetor.drama.view

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class DescTvProvider(private val itemView: View) : () -> TextView? {
    override fun invoke(): TextView? = itemView.findViewById(R.id.desc_tv)
}
