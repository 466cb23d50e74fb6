/*
 * Sets the arrow view and the top episode view to one shared top margin, chosen from the lock
 * state and the current index.
 */
package com.syvetor.drama.play.csj

import android.widget.FrameLayout

class TopMarginUpdater(
    private val fragment: CSJDramaPlayFragment
) : ((Boolean, Int) -> Unit) {

    override fun invoke(isLocked: Boolean, currentIndex: Int) {
        // Only a locked episode at index 2 gets dp62; a locked episode at index 3, or an unlocked
        // one at index 2, gets dp16.
        val marginTop = if (isLocked && currentIndex == 2) fragment.dp62 else fragment.dp16
        fragment.ivArrow?.apply {
            post {
                (layoutParams as FrameLayout.LayoutParams).topMargin = marginTop
                requestLayout()
            }
        }
        fragment.topDramaEpisode?.apply {
            post {
                (layoutParams as FrameLayout.LayoutParams).topMargin = marginTop
                requestLayout()
            }
        }
    }
}
