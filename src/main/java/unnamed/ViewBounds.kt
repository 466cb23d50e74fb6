/*
 * Reports a view's position in its window together with its size.
 */
package unnamed

import android.view.View

object ViewBounds {

    fun getViewRect(view: View): IntArray? {
        // Returns null while the width or height is zero or negative.
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // The order is x, y, width, height, as in [10, 40, 200, 50].
        return intArrayOf(
            location[0],
            location[1],
            view.width,
            view.height
        )
    }
}
