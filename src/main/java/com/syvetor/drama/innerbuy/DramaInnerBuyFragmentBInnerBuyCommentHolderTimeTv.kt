/*
 * Finds the comment row's time TextView, R.id.time_tv, inside the wrapped item view each time it
 * is invoked.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyCommentHolderTimeTv(private val itemView:View): Function0<TextView> {
    override fun invoke(): TextView {
       return itemView.findViewById(R.id.time_tv)
    }
}
