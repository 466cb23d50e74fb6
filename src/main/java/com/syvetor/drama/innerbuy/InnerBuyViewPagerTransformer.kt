/*
 * Scales ViewPager2 pages by their distance from the centre, shrinking neighbours down to 0.7
 * while the current page stays at full size.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale: Float = 0.7f
    private val mDefaultScale: Float = 1.0f

    /**
     * @param page     被滑动的View
     * @param position 当前位置的偏移量
     */
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        // Pages more than one width away keep the minimum scale; pivoting on the edge facing the
        // centre keeps shrunken neighbours close to the current page.
        if (position < -1) {
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {

            if (position < 0) {
                // Linear from 0.7 at -1 to 1.0 at 0: position -0.5 gives 0.7 + 0.5 × 0.3 = 0.85.
                val aFloat1  = mMinScale + (1 + position) * (1 - mMinScale)
                page.scaleX = aFloat1
                page.scaleY = aFloat1
                page.pivotX = pageWidth.toFloat()
            } else {
                // Mirror of the left side: position 0.25 gives 0.7 + 0.75 × 0.3 = 0.925.
                val aFloat1  = mMinScale + (1 - position) * (1 - mMinScale)
                page.scaleX = aFloat1
                page.scaleY = aFloat1
                page.pivotX = 0f
            }
        } else {
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
