/*
 * Shows a dialog that cannot be cancelled and offers three buttons: open, double open and close.
 * Each button stores the matching caller-supplied Runnable, dismisses the dialog and reports the
 * click to Sensors Data. callDismiss then runs the stored Runnable. Callers set the runnables and
 * either addBalance/addBalanceHalf or kpEcpm/jlEcpm, then call show or show2, which set
 * needIvNoWatchA before showing. onStart uses that flag and those fields to fill the balance and
 * double texts. Every amount goes through DataCenter.dealShowFanli, whose callback writes the
 * text.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaItem
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.ViewTextUtil

class UnlockDramaDialog2(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Only one of these three runs per button click, and a null entry means nothing runs.
     */
    var doubleRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Holds the choice of the last click. Neither show nor show2 resets it, so a later dismissal
     * without a click runs the previous choice again.
     */
    private var runnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    /**
     * True after show and false after show2. It decides which amount tvBalanceNum shows and
     * whether ivNoWatchA is visible.
     */
    internal var needIvNoWatchA = true

    /**
     * onStart treats both null and "" as absent and then takes the ecpm path. addBalanceHalf is
     * read only when addBalance is present.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * A value of 0.0 or below, including the default, makes onStart fall back to the value from
     * requestMinEcpm.
     */
    var kpEcpm: Double = 0.0
    var jlEcpm: Double = 0.0

    /**
     * The lookup runs on first access and caches its result, including null, so it must not run
     * before the layout is set.
     */
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }

    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }

    private val ivNoWatchA by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }


    /**
     * The base dismissal runs first, so the chosen follow-up runs after it.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // With these settings, only the three buttons can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val ivOpen = findViewById<View>(R.id.iv_open)
        ivOpen?.setOnClickListener {
            // The runnable is assigned before dismiss(), so callDismiss sees this click's choice.
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
        val vDoubleOpen = findViewById<View>(R.id.v_double_open)
        vDoubleOpen?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text =  StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ViewTextUtil.applyGradientColor(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        ViewTextUtil.applyGradientColor(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(addBalance)) {
            // Everything below runs inside the callback, where it is the value that requestMinEcpm
            // delivers.
            DataCenter.getInstance().requestMinEcpm {
                if (needIvNoWatchA) {
                    // decoded values are computed but not used
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    if (kpEcpm <= 0.0) {
                        DataCenter.getInstance().dealShowFanli(NumberFormatter.addFormatted(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()){
                            tvBalanceNum?.text = it
                        }
                    } else {
                        // For example, kpEcpm 2500.0 is passed as divideDouble(2500.0, 1000.0),
                        // and the callback result becomes the balance text.
                        DataCenter.getInstance().dealShowFanli(NumberFormatter.divideDouble(kpEcpm, 1000.0).toString()){
                            tvBalanceNum?.text = it
                        }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // In show mode only the kpEcpm branch writes tvBalanceNum, and in show2 mode only
                // this jlEcpm branch writes it, so the two never overwrite each other.
                if (jlEcpm <= 0.0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA) {
                        DataCenter.getInstance().dealShowFanli(
                            NumberFormatter.addFormatted(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    }
                } else {
                    DataCenter.getInstance().dealShowFanli(NumberFormatter.divideDouble(jlEcpm, 1000.0).toString()) {
                        if (!needIvNoWatchA) {
                            // In show2 mode the balance is the callback result multiplied with
                            // scale 4, then formatted.
                            tvBalanceNum?.text = NumberFormatter.formatNumber(NumberFormatter.multiplyStringScaled(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                    }
                }
            }

        } else {
            // In show mode a null addBalanceHalf skips the write and leaves the layout's text.
            if (needIvNoWatchA) {
                // decoded values are computed but not used
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                addBalanceHalf?.let {
                    DataCenter.getInstance().dealShowFanli(it){
                        tvBalanceNum?.text = it
                    }

                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // addBalance is non-null here because isEmpty was false, so this block always runs.
            addBalance?.let {
                DataCenter.getInstance().dealShowFanli(it){
                    if (!needIvNoWatchA) {
                        tvBalanceNum?.text = NumberFormatter.formatNumber(NumberFormatter.multiplyStringScaled(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                    }

                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                }
            }

        }


        // INVISIBLE keeps the image's layout space. This runs at once and does not wait for the
        // callbacks above.
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }


    /**
     * The flag is set before show() so that onStart reads the right mode.
     */
    fun show(dramaItem: DramaItem?,episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    fun show2(dramaItem: DramaItem?,episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }



}
