/*
 * A full-screen overlay that confirms a new-user red pocket and shows a balance, a looping Lottie
 * animation and a countdown that triggers the go action by itself. Inflation in init fills the
 * fixed labels and wires the go and close taps to caller-supplied callbacks. Attaching to a window
 * starts the animation and, once the app provider is ready, fetches the ad config. If its
 * redPacketAutoOpenSec is positive, a one-second countdown runs on the main thread and invokes the
 * go callback when it runs out. hide stops the animation and the timer, then removes the view from
 * its parent.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

import unnamed.NumberFormatter
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    private var closeListener: Function0<Unit>? = null
    private var goListener: Function0<Unit>? = null
    /**
     * Assigned once in init; inflating with attachToRoot true returns this view itself, so lookups
     * through rootView search this view's own children.
     */
    private lateinit var rootView: View

    /**
     * Holds the running countdown so it can be cancelled; at most one countdown is kept, because a
     * new one disposes the previous one first.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Lazy and nullable, so each view is looked up on first use (after rootView is assigned in
     * init), and a missing id makes the calls that use it do nothing.
     */
    private val animationView: LottieAnimationView? by lazy {
        rootView.findViewById(
            R.id.lottie_animation_view
        )
    }

    private val ivGo: RegularTextView? by lazy { rootView.findViewById(R.id.iv_go) }
    private val ivClose: ImageView? by lazy { rootView.findViewById(R.id.iv_close) }

    private val tvBalanceNumDesc: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { rootView.findViewById(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val autoCloseTimeTv: TextView? by lazy { findViewById(R.id.auto_close_time_tv) }

    init {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_new_user_red_pocket_success_dialog_v2,
            this,
            true
        )
        tvBalanceNumDesc?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        ivGo?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        tvBalanceNumUnitRight?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        tvBalanceNumUnitLeft?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        autoCloseTimeTv?.let { it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }

        // Consumes clicks on the background so they do not reach views below
        rootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Each tap runs the registered callback, if any, before the click is reported to the
        // analytics tracker.
        ivGo?.setOnClickListener {
            goListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivClose?.setOnClickListener {
            closeListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun startAnimation() {
        animationView?.let {
            it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A repeat count of -1 makes Lottie loop indefinitely, and RESTART replays each loop
            // from the first frame.
            it.repeatCount = -1
            it.repeatMode = LottieDrawable.RESTART
        }
        animationView?.playAnimation()
    }

    /**
     * Also disposes the countdown, so the go callback cannot fire after the view has been stopped.
     */
    fun stopAnimation() {
        timerDisposable?.dispose()

        animationView?.cancelAnimation()
    }

    fun setCloseListener(closeListener: Function0<Unit>?) {
        this.closeListener = closeListener
    }

    fun getCloseListener(): Function0<Unit>? {
        return closeListener
    }

    /**
     * The callback stored here runs both on a tap of the go button and when the countdown expires.
     */
    fun setGoListener(closeListener: Function0<Unit>?) {
        this.goListener = closeListener
    }

    fun getGoListener(): Function0<Unit>? {
        return goListener
    }

    fun setBalanceNum(balanceNum: String) {
        tvBalanceNum?.let {
            it.text = balanceNum
        }
    }

    /**
     * Stopping comes first, so neither the animation nor the timer keeps running after the view
     * leaves the hierarchy.
     */
    fun hide() {
        stopAnimation()
        visibility = GONE
        (parent as? ViewGroup)?.let {
            it.removeView(this)
        }
    }

    /**
     * Every attach restarts the animation and asks for a new countdown, and any earlier countdown
     * is disposed before the new one begins.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
        ComponentManager.getInstance().getAppProvider().runOnReady {
            startCloseTimber()
        }
    }

    /**
     * 开始计时自动关闭
     */
    private fun startCloseTimber() {
        // A null config, or a non-positive redPacketAutoOpenSec, leaves the overlay open until the
        // user acts.
        DataCenter.getInstance().requestFastAdConfig {
            if (it != null) {
                val redPacketAutoOpenSec = it.redPacketAutoOpenSec
                if (redPacketAutoOpenSec > 0) {
                    timerDisposable?.dispose()
                    // With zero initial delay the interval emits 0 at once and then 1, 2, and so
                    // on each second. For example, with 3 seconds the label reads 3, 2, 1 and then
                    // 0, and at tick 3 the check 3 >= 3 stops the timer and invokes the go
                    // callback.
                    timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        // 回到主线程 去更新UI
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The label is updated before the limit check, so the final tick still
                            // shows the remaining time before the go callback runs.
                            autoCloseTimeTv?.let { itView ->
                                itView.text =
                                    "${NumberFormatter.formatDouble(redPacketAutoOpenSec.minus(it))}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                            }
                            if (it.toDouble() >= redPacketAutoOpenSec) {
                                timerDisposable?.dispose()
                                getGoListener()?.invoke()
                            }
                        }
                }
            }
        }
    }

    private fun getActivity(): Activity? {
        return (if (context is Activity) context as Activity else null)
            ?: ActivityUtils.getActivityByContext(context)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
