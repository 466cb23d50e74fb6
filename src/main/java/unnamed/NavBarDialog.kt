/*
 * A base dialog that, when started, sets its window's navigation bar color to R.color.color_000000
 * through BarUtils.
 */
package unnamed

import android.content.Context
import android.view.Window
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class NavBarDialog(context: Context, theme: Int) : AnimationDialog2(context, theme) {

    /**
     * The safe call on window means a dialog without a window skips the color change.
     */
    override fun onStart2() {
        window?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

}
