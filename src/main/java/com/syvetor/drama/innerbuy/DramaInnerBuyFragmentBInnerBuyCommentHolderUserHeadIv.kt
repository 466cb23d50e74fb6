/*
 * Returns the ImageView with id user_head_iv from the held item view, doing a fresh lookup on each
 * call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import kotlin.jvm.functions.Function0

class DramaInnerBuyFragmentBInnerBuyCommentHolderUserHeadIv(private val itemView:View): Function0<ImageView> {
    override fun invoke(): ImageView {
        return itemView.findViewById(com.syvetor.drama.R.id.user_head_iv)
    }

}
