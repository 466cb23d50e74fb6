/*
 * Shows a non-cancelable dialog after movie tickets are awarded. onStart fills the title, the
 * button label and the award texts from the flags in permissionRequest and from asynchronous
 * DataCenter lookups. onShown measures the ticket image and can play the balance view's animation
 * from that spot. Each exit stores a callback in dismissCallback before calling dismiss: close and
 * the countdown store grantCallback, and the go button stores denyCallback. onBeforeDismiss then
 * stops the countdown, measures the ticket again and passes initialRect and ticketRect to the
 * stored callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BasePermissionDialog
import unnamed.DimenResolver
import unnamed.StringDecoder

/**
 * 看剧获得电影票后的弹窗
 */
class SuccessMovieTicketDramaDialog3(activity: Activity) : BasePermissionDialog(activity) {

    private var container: ViewGroup? = null
    private var ticketImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null

    private var successOverTitleImage: ImageView? = null
    private var balanceDescView: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var goButton: TextView? = null

    private var initialRect: IntArray? = null
    /**
     * Holds window x, y, width and height of the ticket image, or null when that view has no size
     * yet.
     */
    private var ticketRect: IntArray? = null

    /**
     * Chosen just before dismiss and invoked once from onBeforeDismiss; while it is null,
     * dismissal reports nothing.
     */
    private var dismissCallback: Function2<IntArray?, IntArray?, Unit>? = null

    /**
     * Kept so a restarted or finished countdown can be disposed, and so dismissal can stop it.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog3

    override fun initViews() {
        super.initViews()
        // With back and outside touches disabled, only the two buttons or the countdown can close
        // the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById(R.id.tv_exp_unit2)
        expUnitView?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        expNumView = findViewById(R.id.tv_exp_num2)

        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        balanceView = findViewById(R.id.drama_balance_view)
        // The balance view here only displays; it does not react to touches.
        balanceView?.setTouchable(false)

        aniContainer = findViewById(R.id.fl_ani)

        goButton = findViewById<TextView>(R.id.iv_go)
        goButton?.text = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        goButton?.setOnClickListener { onGoClick(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClick(it) }

        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        balanceView?.visibility = View.INVISIBLE
        dismissWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGoClick(view: View) {
        // This must be set before dismiss(), because onBeforeDismiss reads dismissCallback during
        // dismissal.
        dismissCallback = denyCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a request, none of the texts, titles or award views are set.
        val permissionRequest = permissionRequest ?: return
        // The fetched value is multiplied by the ticket count and truncated: 0.5 × 30 gives 15,
        // 1.5 × 3 gives 4, and a null value gives 0.
        DataCenter.getInstance().getEpisodeBalanceAward {
            balanceDescView?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + ((it ?: 0.0) * permissionRequest.awardMovieTickets).toInt() + ""
        }
        // A finished run gets a 175×40 dp title and a visible overlay image. Otherwise the title
        // is 205×40 dp, the overlay is hidden, and the button label depends on showBalanceAnim.
        if (permissionRequest.isOver) {
            titleImage?.apply {
                // The existing layout params are changed in place, so requestLayout is needed for
                // the new size to take effect.
                layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            successOverTitleImage?.visibility = View.VISIBLE
        } else {
            titleImage?.apply {
                layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            if (permissionRequest.showBalanceAnim) {
                goButton?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            } else {
                goButton?.text = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            successOverTitleImage?.visibility = View.INVISIBLE
        }
        // The award views are shown only when this callback runs. The count is shown with a plus
        // sign, for example +30.
        DataCenter.getInstance().getBalanceInfo {
            ticketImage?.visibility = View.VISIBLE
            expNumView?.visibility = View.VISIBLE
            expUnitView?.visibility = View.VISIBLE
            expNumView?.text = "+${permissionRequest.awardMovieTickets}"
            expUnitView?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }


    }

    // 每秒刷新倒计时，满 3 秒后自动关闭
    @SuppressLint("")
    private fun startCountdown() {
        // Any earlier interval is disposed first, so two countdowns never tick together.
        countdownDisposable?.dispose()
        // The first tick comes at once and then one each second. Ticks are observed on the main
        // thread because they update views.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCountdownTick(it)
            }
    }

    private fun onCountdownTick(l: Long) {
        autoCloseTimeView?.text = "${3 - l}" + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // Tick l shows 3 − l, so ticks 0, 1, 2 and 3 display 3, 2, 1 and 0. Tick 3 also closes the
        // dialog, about three seconds after the start.
        if (l >= 3) {
            countdownDisposable?.dispose()
            dismissWithResult()
        }
    }

    override fun onShown() {
        super.onShown()
        // Measured after the dialog is shown, since before layout the view has zero size and
        // getViewRect returns null.
        ticketImage?.let { ticketRect = getViewRect(it) }
        val permissionRequest = permissionRequest ?: return
        // Either condition on its own starts the balance animation inside aniContainer, anchored
        // at ticketRect, which may be null.
        if (permissionRequest.showBalanceAnim) {
            aniContainer?.let { balanceView?.showAt(it, null, ticketRect, permissionRequest) }
        }
        if (permissionRequest.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            aniContainer?.let { balanceView?.showAt(it, null, ticketRect, permissionRequest) }
        }
    }

    override fun onBeforeDismiss() {
        // Disposing here stops a later tick from calling dismissWithResult again while the dialog
        // is already closing.
        countdownDisposable?.dispose()
        ticketImage?.let { ticketRect = getViewRect(it) }
        // The callback runs before the base class finishes its dismissal work.
        dismissCallback?.invoke(initialRect, ticketRect)
        super.onBeforeDismiss()
    }

    // 返回视图在窗口中的位置和宽高，尚未完成布局时返回 null
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // A zero width or height means the view is not laid out yet, so no position is reported.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    private fun dismissWithResult() {
        // Choosing grantCallback before dismiss makes onBeforeDismiss report a granted result.
        dismissCallback = grantCallback
        dismiss()
    }
}
