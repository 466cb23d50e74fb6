package unnamed

import android.view.ViewGroup

/**
 * Dokit panel.
 */
interface DokitPanel {
    /**
     * Show the panel.
     *
     * @param activity container view group
     * @param anchorLocation anchor location
     * @param anchorSize anchor size
     * @param dokitWindow the owning window
     */
    fun showAt(activity: ViewGroup?, anchorLocation: IntArray?, anchorSize: IntArray?, dokitWindow: MovieTicketBalanceBean)

    fun dismiss()

    fun refresh()

    fun setTouchable(touchable: Boolean)

    fun onBackPressed(): Boolean

    fun showWithdrawHint() {
    }
}
