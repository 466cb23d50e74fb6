/*
 * Instances come only from create, because the constructor is private; @JvmStatic lets Java
 * callers write DrawFragmentLauncher.create. The fragment, the refresh flag and the pool type are
 * held in private fields for the instance's life.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Hands a draw-feed (full-screen video) fragment of the content SDK to its page before the page attaches it
 * (ThirdGGSdkService.openFragmentPage, called by TabNewsItemFragment through ContentServices.attachFragment).
 * PLACEHOLDER: no file says what opening does beyond the page's own attach; open() keeps nothing and calls nothing.
 */
class DrawFragmentLauncher private constructor(
    private val fragment: Fragment,
    private val refresh: Boolean,
    private val poolType: Int
) {
    fun open() {
    }

    companion object {
        @JvmStatic
        fun create(fragment: Fragment, refresh: Boolean, poolType: Int): DrawFragmentLauncher =
            DrawFragmentLauncher(fragment, refresh, poolType)
    }
}
