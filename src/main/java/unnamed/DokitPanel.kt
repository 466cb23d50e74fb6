package unnamed

import android.view.ViewGroup

/**
 * Dokit panel.
 */
interface DokitPanel {
    /**
     * Show the panel.
     *
     * @param container the view group that the fly animations run in
     * @param ticketStart where the movie ticket flies from (screen rect)
     * @param redPacketStart where the red packet flies from (screen rect)
     * @param balance the balance update to show
     */
    fun showAt(container: ViewGroup?, ticketStart: IntArray?, redPacketStart: IntArray?, balance: MovieTicketBalanceBean)

    fun dismiss()

    fun refresh()

    fun setTouchable(touchable: Boolean)

    fun onBackPressed(): Boolean

    fun showWithdrawHint() {
    }
}
