/*
 * Shows a reward dialog after a movie ticket award, using the inherited permissionRequest to pick
 * the title art, the button text and one of two layouts: experience only, or experience plus
 * balance. The lifecycle runs in order: initViews binds views and click handlers, onStart fills
 * content and may start a three-second auto-close countdown, and onShown measures the ticket and
 * red pocket images and may start the DramaBalanceView animation. Each of the three exit paths
 * stores grantCallback or denyCallback in dismissCallback before calling dismiss().
 * onBeforeDismiss then measures the images again and passes both rects to that callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePermissionDialog
import unnamed.DimenResolver
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog5(activity: Activity) : BasePermissionDialog(activity) {

    /**
     * The two groups are looked up lazily and act as the switch for which images get measured:
     * gExpBalanceGroup for the experience-plus-balance layout, gExpGroup for the experience-only
     * layout set in onStart.
     */
    private val gExpBalanceGroup: Group? by lazy { findViewById(R.id.g_exp_balance) }
    private val gExpGroup: Group? by lazy { findViewById(R.id.g_exp) }

    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null

    private var titleImage: ImageView? = null
    private var successOverTitleImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    private var redPocketImage: ImageView? = null

    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var expUnit2View: TextView? = null
    private var expNum2View: TextView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var ticketTitleView: TextView? = null
    private var goButton: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var balanceDescView: TextView? = null
    private var dramaBalanceView: DramaBalanceView? = null

    // Invoked on dismiss with the on-screen rects of the red pocket and the movie ticket
    private var dismissCallback: ((redPocketRect: IntArray?, movieTicketRect: IntArray?) -> Unit)? =
        null

    /**
     * Both rects start null and keep their last measured value, so a group that is not visible
     * leaves the previous rect in place.
     */
    private var redPocketRect: IntArray? = null
    private var moveTicketRect: IntArray? = null
    /**
     * Held so that a restarted countdown, the final tick and onBeforeDismiss can all stop the same
     * ticking subscription.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Close selects the grant path through dismissWithResult and hides the balance view before the
     * dialog goes away.
     */
    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        dramaBalanceView?.visibility = android.view.View.INVISIBLE
        dismissWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Go is the only exit that selects denyCallback; it assigns it directly instead of going
     * through dismissWithResult.
     */
    @SensorsDataInstrumented
    private fun onGoClick(view: View) {
        dismissCallback = denyCallback
        dramaBalanceView?.visibility = android.view.View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("")
    private fun startCountdown() {
        // Any earlier subscription is disposed first, so a second onStart never leaves two timers
        // dismissing the dialog.
        countdownDisposable?.dispose()
        // The interval emits 0 at once and then one value per second, which updateCountdown reads
        // as elapsed seconds.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCountdown(it) }
    }

    // Shows the remaining seconds and closes the dialog once three seconds have passed
    private fun updateCountdown(secondsPassed: Long) {
        // Ticks 0, 1, 2 and 3 display 3, 2, 1 and 0.
        val remainingSeconds = 3 - secondsPassed
        autoCloseTimeView?.text = "$remainingSeconds${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // At tick 3 the timer is stopped before dismissing so no further tick can call dismiss a
        // second time.
        if (secondsPassed >= 3) {
            countdownDisposable?.dispose()
            dismissWithResult()
        }
    }

    /**
     * Shared by the close button and the countdown; it chooses grantCallback, which
     * onBeforeDismiss then invokes.
     */
    private fun dismissWithResult() {
        dismissCallback =
            grantCallback
        dismiss()
    }

    // Returns [x, y, width, height] in window coordinates, or null while the view is not laid out
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // A view that is GONE or not yet measured has zero size, so it yields null rather than a
        // rect with a meaningless position.
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.width, view.height)
        } else {
            null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    override fun initViews() {
        super.initViews()
        // Back presses and outside touches cannot close the dialog, so close, go and the countdown
        // are its only exits.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        expNum2View = findViewById(R.id.tv_exp_num2)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaBalanceView = findViewById(R.id.drama_balance_view)
        dramaBalanceView?.setTouchable(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            onGoClick(it)
        }

        // The close view is found here on each call and not kept in a field; only its click
        // listener is needed.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onShown() {
        super.onShown()

        // Measuring happens here rather than in initViews because views only have a size after
        // layout. When gExpGroup is visible, its ticket image overwrites moveTicketRect.
        if (gExpBalanceGroup?.visibility == android.view.View.VISIBLE) {
            moveTicketImage?.let { moveTicketRect = getViewRect(it) }
            redPocketImage?.let { redPocketRect = getViewRect(it) }
        }
        if (gExpGroup?.visibility == android.view.View.VISIBLE) {
            moveTicket2Image?.let { moveTicketRect = getViewRect(it) }
        }
        permissionRequest?.let {
            // The balance animation starts only for a matching ticket type and when the animation
            // container exists, and it receives the rects just measured, which may be null.
            if (it.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && aniContainer != null) {
                dramaBalanceView?.showAt(aniContainer!!, redPocketRect, moveTicketRect, it)
            }
        }
    }

    override fun onBeforeDismiss() {
        // The countdown is stopped first so a pending tick cannot dismiss again during teardown.
        countdownDisposable?.dispose()
        // The rects are measured again just before dismissal so the callback gets current
        // positions even if the layout changed after onShown.
        if (gExpBalanceGroup?.visibility == android.view.View.VISIBLE) {
            moveTicketImage?.let { moveTicketRect = getViewRect(it) }
            redPocketImage?.let { redPocketRect = getViewRect(it) }
        }
        if (gExpGroup?.visibility == android.view.View.VISIBLE) {
            moveTicket2Image?.let { moveTicketRect = getViewRect(it) }
        }

        dismissCallback?.invoke(redPocketRect, moveTicketRect)
        // The callback runs before super.onBeforeDismiss, while the views are still attached and
        // measurable.
        super.onBeforeDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // All content depends on permissionRequest; if it is null, the dialog keeps the defaults
        // set in initViews and no countdown starts.
        permissionRequest?.let {
            autoCloseTimeView?.let { textView ->
                if (it.showAutoClose) {
                    textView.visibility = android.view.View.VISIBLE
                    startCountdown()
                } else {
                    textView.visibility = android.view.View.GONE
                }
            }

            // A missing ratio counts as 0.0, and toInt truncates. For example, 5 tickets × 0.3 =
            // 1.5 is shown as 1.
            DataCenter.getInstance().getEpisodeBalanceAward { ratio ->
                balanceDescView?.text =
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(it.awardMovieTickets * (ratio ?: 0.0)).toInt()}" + ""
            }
            // Special and not-over requests share the 205×40 dp title; only the over case uses the
            // 175×40 dp title and shows successOverTitleImage.
            if (it.isSpecial) {
                titleImage?.let { imageView ->
                    imageView.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                    imageView.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    imageView.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    imageView.requestLayout()
                }
                // currentEpisode is passed to the test-group checks, and their result decides
                // which of two texts the go button shows.
                val abtestGroupId = DataCenter.getInstance().currentEpisode
                if (UserUtil.isTestGroupCode12(abtestGroupId) || UserUtil.isTestGroupCode13(
                        abtestGroupId
                    ) || UserUtil.isTestGroupCode14(abtestGroupId)
                ) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitleImage?.visibility = android.view.View.INVISIBLE
            } else {
                if (it.isOver) {
                    titleImage?.let { imageView ->
                        imageView.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                        imageView.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        imageView.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                        imageView.requestLayout()
                    }
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    successOverTitleImage?.visibility = android.view.View.VISIBLE
                } else {
                    titleImage?.let { imageView ->
                        imageView.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                        imageView.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        imageView.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        imageView.requestLayout()
                    }
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    successOverTitleImage?.visibility = android.view.View.INVISIBLE
                }
            }

            // The award amount, not the fetched balance, picks the layout. Zero or negative shows
            // the experience-only group, and a positive amount shows the experience plus balance
            // group. This choice decides which images onShown and onBeforeDismiss measure.
            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                if (it.awardBalance <= 0) {
                    moveTicketImage?.visibility = android.view.View.INVISIBLE
                    redPocketImage?.visibility = android.view.View.INVISIBLE
                    balanceNumView?.visibility = android.view.View.INVISIBLE
                    balanceUnitView?.visibility = android.view.View.INVISIBLE
                    ticketTitleView?.visibility = android.view.View.INVISIBLE

                    gExpBalanceGroup?.visibility = android.view.View.INVISIBLE
                    expUnitView?.visibility = android.view.View.INVISIBLE
                    expNumView?.visibility = android.view.View.INVISIBLE
                    gExpGroup?.visibility = android.view.View.VISIBLE
                    moveTicket2Image?.visibility = android.view.View.VISIBLE
                    expNum2View?.visibility = android.view.View.VISIBLE
                    expUnit2View?.visibility = android.view.View.VISIBLE
                } else {
                    ticketTitleView?.visibility = android.view.View.INVISIBLE
                    moveTicket2Image?.visibility = android.view.View.INVISIBLE
                    gExpGroup?.visibility = android.view.View.INVISIBLE
                    expNum2View?.visibility = android.view.View.INVISIBLE
                    expUnit2View?.visibility = android.view.View.INVISIBLE

                    gExpBalanceGroup?.visibility = android.view.View.VISIBLE
                    moveTicketImage?.visibility = android.view.View.VISIBLE
                    redPocketImage?.visibility = android.view.View.VISIBLE
                    balanceNumView?.visibility = android.view.View.VISIBLE
                    balanceUnitView?.visibility = android.view.View.VISIBLE
                    expUnitView?.visibility = android.view.View.VISIBLE
                    expNumView?.visibility = android.view.View.VISIBLE
                }
                // All texts are set in both branches, so switching layouts later needs no extra
                // text updates; hidden views simply keep theirs.
                expNum2View?.text = "+${it.ticketBalanceShow}"
                expNumView?.text = "+${it.awardExp}"
                expUnitView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                balanceNumView?.text = "+${it.ticketBalanceShow}"
                balanceUnitView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            }
        }
    }
}
