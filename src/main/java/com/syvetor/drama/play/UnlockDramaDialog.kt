/*
 * Shows a modal dialog that offers to unlock a drama episode, with an optional countdown that
 * opens it automatically. A caller sets the callback fields and addBalance, then calls
 * show(dramaItem, episode, style). That call stores the item, resets the countdown, shows the
 * dialog and may start the timer from the fetched ad config. The open, close, back and timeout
 * exits each store their callback in runnable before closing, and callDismiss runs it after
 * stopping the timer. The member button runs its callback without closing, and the style number
 * picks the layout and the title texts.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockDramaDialog(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity = activity

    /**
     * Callback chosen by the exit path that is closing the dialog; callDismiss runs it, so each
     * path must assign it before calling dismiss().
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var backPressedRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var openTimeOutRunnable: Runnable? = null

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    var addBalance: String? = null
    /**
     * Read in init to set cancelable, so it has to be set before the dialog is shown; when false,
     * back presses do not close the dialog.
     */
    var enableBackPressedCancel = false

    /**
     * Style number from show(); 1 and any unlisted value get the default layout and the else texts
     * in init.
     */
    private var style_2 = 1


    /**
     * Each view is looked up once on first access and cached by lazy, even when the result is
     * null, so these must not be read before the layout is in place.
     */
    private val tvTitle: TextView? by lazy {
        findViewById(R.id.tv_title) as TextView?
    }
    private val tvSubTitle: TextView? by lazy {
        findViewById(R.id.tv_sub_title) as TextView?
    }
    private val tvUnlockitle: TextView? by lazy {
        findViewById(R.id.tv_unlock_title) as TextView?
    }

    private val tvTitleContent: TextView? by lazy {
        findViewById(R.id.tv_title_content) as TextView?
    }
    private val ivLottieAnimationView: LottieAnimationView? by lazy {
        findViewById(R.id.iv_lottie_animation_view) as LottieAnimationView?
    }
    private val timberTv: TextView? by lazy {
        findViewById(R.id.timber_tv) as TextView?
    }

    private val canGetMoneyTv: TextView? by lazy {
        findViewById(R.id.tv_can_get_money) as TextView?
    }

    private val tvUnlockTitle1: TextView? by lazy {
        findViewById(R.id.tv_unlock_title1) as TextView?
    }
    private val tvUnlockTitle2: TextView? by lazy {
        findViewById(R.id.tv_unlock_title2) as TextView?
    }
    private val ivOpen: ImageView? by lazy {
        findViewById(R.id.iv_open) as ImageView?
    }


    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null

    private var isEnableStartOpenTimber = false
    /**
     * Seconds to count down, taken from the ad config; show() does not reset it, so a null config
     * keeps the previous value.
     */
    private var countDownTotalSecond: Double = 0.0
    /**
     * Ticks counted since show(); it advances only while the countdown is not paused.
     */
    private var countDownSecond: Double = 0.0
    private var pauseOpenCountDown: Boolean = false
    private var openTimberDisposable: Disposable? = null
    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$countDownTotalSecond"
        // Ticks every second on the main thread; a paused tick still fires but does nothing, so a
        // pause lengthens the total wait.
        openTimberDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {

                if (!pauseOpenCountDown) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond
                    // Seconds left after this tick; with a total of 5.0 the ticks show 4, 3, 2, 1
                    // and then 0, which closes the dialog five seconds after start. toInt
                    // truncates, so a total of 3.7 starts at 3 and closes on the third tick.
                    val countDownTime = (countDownTotalSecond - 1 - countDownSecond).toInt()
                    timberTv?.apply {
                        text = countDownTime.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    if (countDownTime <= 0) {
                        openTimberDisposable?.dispose()
                        // The timeout is an exit path too, so it stores openTimeOutRunnable for
                        // callDismiss to run.
                        runnable = openTimeOutRunnable
                        dismiss()
                        return@subscribe
                    }
                    countDownSecond++// 在这里移动倒计时
                }
            }

    }

    // 关闭
    override fun callDismiss() {
        // Disposing here stops the interval whichever path closed the dialog, before the stored
        // callback runs.
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    // 启用开启 倒计时
    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    /**
     * The countdown runs only when it is enabled and the config gives a positive number of
     * seconds; otherwise the timer text is hidden.
     */
    fun checkStartOpenTimber() {
        if (isEnableStartOpenTimber) {
            DataCenter.getInstance().requestFastAdConfig {
               it?.apply {
                   countDownTotalSecond = redPacketAutoOpenSec
               }
                if(countDownTotalSecond > 0){
                    timberTv?.apply {
                        visibility = View.VISIBLE
                        text = countDownTotalSecond.toInt().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Called inside the apply block, so the countdown starts only when the
                        // layout has the timer view.
                        startOpenTimber()
                    }
                }else{
                    timberTv?.apply {
                        visibility = View.GONE
                    }
                }

            }
        } else {
            timberTv?.apply {
                visibility = View.GONE
            }
        }
    }

    // 暂停开启 倒计时
    fun pauseOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$countDownTotalSecond"
        // The interval keeps running; its ticks are skipped until resumeOpenTimber clears the
        // flag.
        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$countDownTotalSecond"
    }

    // 恢复开启 倒计时
    fun resumeOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$countDownTotalSecond"
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$countDownTotalSecond"
    }

    /**
     * Layout follows style_2: 2, 3, 4 and 7 have their own layouts, and all other values use the
     * default one.
     */
    override fun getLayoutResource() = when (style_2) {
        2 -> R.layout.gz_drama_un_lock_drama_dialog2
        3 -> R.layout.gz_drama_un_lock_drama_dialog3
        4 -> R.layout.gz_drama_un_lock_drama_dialog4
        7 -> R.layout.gz_drama_un_lock_drama_dialog7
        else -> R.layout.gz_drama_un_lock_drama_dialog
    }


    override fun init() {
        super.init()
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        // Touching outside never closes the dialog, whatever enableBackPressedCancel is.
        setCanceledOnTouchOutside(false)
        when (style_2) {
            2 -> {
                tvUnlockTitle1?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvUnlockTitle2?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvSubTitle?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            3 -> {
                tvUnlockTitle1?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvUnlockTitle2?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            4 -> {
                tvTitle?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvSubTitle?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            // Only style 8 swaps the open button image; 7 and other unlisted styles take the else
            // branch.
            8 -> {
                tvUnlockTitle1?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvUnlockTitle2?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvSubTitle?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                ivOpen?.apply {
                    setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
                }
            }
            else -> {
                tvUnlockTitle1?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvUnlockTitle2?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                tvSubTitle?.apply {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        // The open and close buttons store their callback and dismiss; the member button clears
        // runnable and runs its callback while the dialog stays up.
        findViewById<View>(R.id.iv_open)?.apply {
            setOnClickListener {
                runnable = openRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        findViewById<View>(R.id.iv_close)?.apply {
            setOnClickListener {
                runnable = closeRunnable
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        findViewById<View>(R.id.iv_member)?.apply {
            setOnClickListener {
                runnable = null
                gotoMemberRunnable?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // 获取广告奖励
        DataCenter.getInstance().getGlobalAdAwardTicket { value ->
            tvUnlockitle?.apply {
                // The ticket value from the data center is shown as plain text without formatting.
                text = value.toString()
            }
        }

    }

    /**
     * Stores the back callback first. Dialog.onBackPressed cancels only when the dialog is
     * cancelable, so with cancel disabled the callback stays stored until another exit path
     * replaces it.
     */
    override fun onBackPressed() {
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        var dramaCode = dramaItem?.dramaCode
        // Codes longer than 8 characters are cut to their first 7 plus a suffix: an 8-character
        // code is shown whole, and a 10-character one as 7 characters plus the suffix.
        if (dramaCode != null && dramaCode.length > 8) {
            dramaCode = dramaCode.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // With addBalance null the money text stays as the layout has it. An empty string picks a
        // fixed text, any other value is wrapped in surrounding text, and the result is parsed as
        // HTML.
        if (addBalance != null) {
            var text = ""
            addBalance?.apply {
                text = if (this == "") {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())+this+StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            canGetMoneyTv?.apply {
                setText(Html.fromHtml(text))
            }
            canGetMoneyTv?.apply {
                visibility = View.VISIBLE
            }
        }
        tvTitleContent?.apply {
            text = dramaCode + " " + episode?.episodeName
        }
    }

    /**
     * Entry point for callers; the values are stored before show() because getLayoutResource, init
     * and onStart read them, and the countdown check runs after the dialog is shown.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style_2: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style_2 = style_2
        // Resets progress so a reused dialog counts down from the full total again.
        countDownSecond = 0.0
        pauseOpenCountDown = false
        show()
        checkStartOpenTimber()
    }
}
