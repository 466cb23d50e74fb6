/*
 * Passes an expiry-time string to the fragment's stay dialog, and does nothing when that dialog is
 * null.
 */
package com.syvetor.drama.innerbuy

class DramaInnerBuyGoodsRecyclerViewBind(private val fragment: DramaInnerBuyFragment) : Function1<String, Unit> {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
