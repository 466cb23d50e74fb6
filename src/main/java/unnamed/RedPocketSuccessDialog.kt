/*
 * Shows a non-cancelable dialog with the balance and optional experience award from the inherited
 * permissionRequest, and calls DramaBalanceView.showAt with the window positions of the red-pocket
 * and experience icons. onStart fills in the texts, and onShown measures the icons and calls
 * showAt. onDismissed measures the icons again and passes the bounds to whichever callback the go
 * or close button chose.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RedPocketSuccessDialog(activity: Activity) : BasePermissionDialog(activity) {
    private var containerView: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var redPocketView: ImageView? = null
    /**
     * Window bounds as [x, y, width, height] from getViewBounds. The value is null until measured,
     * or when the view had no size.
     */
    private var redPocketBounds: IntArray? = null
    private var expIconView: ImageView? = null
    private var expIconBounds: IntArray? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var goButton: TextView? = null
    private var balanceView: DramaBalanceView? = null

    /**
     * Set by the button handlers just before dismiss(), then invoked from onDismissed with the
     * red-pocket and experience bounds.
     */
    private var boundsCallback: ((IntArray, IntArray) -> Unit)? = null
    /**
     * When non-empty, replaces the decoded default description text in onStart.
     */
    var balanceDesc: String = ""
    /**
     * Controls whether the experience icon and texts are visible and whether the experience icon
     * is measured.
     */
    var showExp: Boolean = false
    var goButtonText: String = ""

    override fun getLayoutId(): Int = R.layout.gz_drama_new_user_red_pocket_success_dialog

    override fun initViews() {
        super.initViews()
        // With both disabled, back presses and outside taps do not close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketView = findViewById(R.id.iv_red_pocket)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        expIconView = findViewById(R.id.iv_exp)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener { view: View? -> onGoButtonClick(view) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view: View? -> onCloseIconClick(view) }
        balanceView = findViewById(R.id.drama_balance_view)
        // The balance view here is display-only, with touches turned off.
        balanceView?.setTouchable(false)
        aniContainer = findViewById(R.id.fl_ani)
    }

    override fun onShown() {
        super.onShown()
        if (showExp) {
            expIconView?.let { icon ->
                expIconBounds = getViewBounds(icon)
            }
        }
        redPocketView?.let { pocket ->
            redPocketBounds = getViewBounds(pocket)
        }
        val request = permissionRequest
        // showAt runs only when a request, the container and the balance view are present. The
        // bounds arrays passed to it may still be null.
        if (request != null && aniContainer != null && balanceView != null) {
            balanceView?.showAt(aniContainer!!, expIconBounds, redPocketBounds, request)
        }
    }

    override fun onDismissed() {
        // Measures again so the callback gets current positions. A view without size yields null,
        // which overwrites any earlier bounds.
        redPocketView?.let { pocket ->
            redPocketBounds = getViewBounds(pocket)
        }
        if (showExp) {
            expIconView?.let { icon ->
                expIconBounds = getViewBounds(icon)
            }
        }
        // Null bounds are passed as empty arrays, so the callback never receives null.
        boundsCallback?.invoke(redPocketBounds ?: IntArray(0), expIconBounds ?: IntArray(0))
        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a permissionRequest, the balance and experience views keep what initViews and
        // the layout set.
        permissionRequest?.let { request ->
            balanceNumView?.text = "+" + request.awardBalance
            balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (showExp) {
                expIconView?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.text = "+" + request.awardExp
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expIconView?.visibility = View.GONE
                expNumView?.visibility = View.GONE
                expUnitView?.visibility = View.GONE
            }
        }
        // An empty balanceDesc or goButtonText falls back to a decoded default string.
        if (balanceDesc.isNotEmpty()) {
            balanceDescView?.text = balanceDesc
        } else {
            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (goButtonText.isNotEmpty()) {
            goButton?.text = goButtonText
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    @SensorsDataInstrumented
    private fun onGoButtonClick(view: View?) {
        // The go button selects denyCallback and the close icon selects grantCallback. The choice
        // is made before dismiss() so it is in place for onDismissed.
        boundsCallback = denyCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCloseClick() {
        boundsCallback = grantCallback
        dismiss()
    }

    @SensorsDataInstrumented
    private fun onCloseIconClick(view: View?) {
        onCloseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Returns [x, y, width, height] in window coordinates, or null if the view is not laid out yet
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // For example, a 200x80 view at window position (40, 120) yields [40, 120, 200, 80].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }
}
