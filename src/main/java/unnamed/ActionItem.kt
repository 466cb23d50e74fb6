/*
 * Declares what implementers must supply: drawable and string resource ids, a position and attach
 * handling.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ActionItem {
    @DrawableRes
    fun getIcon(): Int

    @StringRes
    fun getName(): Int

    /**
     * Visible for every activity unless overridden.
     */
    fun isVisible(activity: Activity) = true

    @Deprecated("")
    fun onClick(context: Context?) {}

    fun getPosition(): Int

    fun onAttach(context: Context?)
}
