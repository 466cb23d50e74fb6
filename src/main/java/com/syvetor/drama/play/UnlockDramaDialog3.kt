/*
 * Shows an unlock prompt with three choices (open, double open, close) and runs the caller's
 * matching Runnable after the dialog closes. Each click stores one of openRunnable, doubleRunnable
 * or closeRunnable in runnable and calls dismiss, and callDismiss then runs that stored action.
 * Callers fill addBalance and addBalanceHalf, or jlEcpm and kpEcpm, before calling show or show2.
 * onStart uses those values to fill the balance and double texts, and each text is set inside a
 * DataCenter.dealShowFanli callback. show and show2 differ only in needIvNoWatchA, which changes
 * how the double text is formatted in the ecpm path.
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

import unnamed.DramaItem
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.ViewTextUtil

class UnlockDramaDialog3(var activity: Activity) : NavBarColor000000Dialog(activity,R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    /**
     * When this is null or empty, onStart asks DataCenter for a value and ignores addBalanceHalf.
     * Otherwise it is passed straight to dealShowFanli for tvBalanceNum.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null

    /**
     * show sets this to true and show2 sets it to false. In the ecpm path it decides whether
     * tvDouble shows the callback string as is or after divideScaled.
     */
    private var needIvNoWatchA = true

    /**
     * Read only when addBalance is empty. A positive value is divided by 1000, so 2500.0 becomes
     * 2.5 before dealShowFanli. Zero or a negative value falls back to addDecimal on the requested
     * string.
     */
    var jlEcpm = 0.0
    var kpEcpm = 0.0

    /**
     * None of these is run directly; a button click copies one into runnable, which callDismiss
     * runs.
     */
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null


    // set by the clicked button, run once the dialog has been dismissed
    private var runnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null

    /**
     * Each view is looked up on first access, which happens in init or later, and is nullable, so
     * a missing id just skips the update.
     */
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvDouble: TextView? by lazy { findViewById(R.id.tv_double) }

    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvTitleDesc: TextView? by lazy { findViewById(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val ivNoWatchA: ImageView? by lazy { findViewById(R.id.iv_no_watch_a) }

    private val ivClose: View? by lazy { findViewById(R.id.iv_close) }
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()

        // Back presses and outside touches cannot close the dialog, so within this class only the
        // three buttons call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // runnable must be assigned before dismiss, because callDismiss reads it during dismissal.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        tvTitleDesc?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()))

        // The balance number and its unit label both get a two-colour gradient.
        ViewTextUtil.applyGradientColor(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(),byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )

        ViewTextUtil.applyGradientColor(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(),byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )
        tvBalanceNumUnitRight?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()))

    }


    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // TextUtils.isEmpty treats null as empty, so a null addBalance takes the request path.
        if (TextUtils.isEmpty(addBalance)) {
            // All view updates in this branch happen inside the callback, after the requested
            // value arrives.
            DataCenter.getInstance().requestMinEcpm { addBalanceStr ->
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                run {
                    var logStr = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + jlEcpm
                    if (jlEcpm <= 0) {
                        DataCenter.getInstance()
                            .dealShowFanli(NumberFormatter
                                .addDecimal(addBalanceStr, StringDecoder.decode(byteArrayOf(),byteArrayOf())).toString()) { str ->
                                tvBalanceNum?.setText(str)
                            }
                    } else {
                        DataCenter.getInstance()
                            .dealShowFanli(NumberFormatter.divideDouble(jlEcpm, 1000.0).toString()) { str ->
                                tvBalanceNum?.setText(str)
                            }
                    }
                }

                if (!needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                }

                run {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                    var logStr1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + kpEcpm
                    // With no positive kpEcpm, tvDouble gets fixed text and dealShowFanli is not
                    // called.
                    if (kpEcpm <= 0) {
                        tvDouble?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                    } else {
                        // For example, kpEcpm 1200.0 becomes 1.2 before dealShowFanli.
                        DataCenter.getInstance()
                            .dealShowFanli(NumberFormatter.divideDouble(kpEcpm, 1000.0).toString()) { str ->
                                if (needIvNoWatchA) {
                                    tvDouble?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()) + str + "")
                                } else {
                                    tvDouble?.setText(
                                        StringDecoder.decode(byteArrayOf(),byteArrayOf()) + NumberFormatter.formatDecimal(
                                            NumberFormatter.divideScaled(str,
                                                StringDecoder.decode(byteArrayOf(),byteArrayOf()), 4).toDouble()
                                        ) + ""
                                    )
                                }
                            }
                    }
                }

            }
        } else {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            var logStr = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + addBalance
            run {
                // In this branch addBalance is non-empty, so it is not null when checked.
                addBalance?.let {
                    DataCenter.getInstance().dealShowFanli(it) { str ->
                        tvBalanceNum?.setText(str)
                    }
                }
            }

            if (!needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
            }

            run {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                var logStr1 = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + addBalanceHalf

                // If addBalanceHalf is null, tvDouble keeps whatever text the layout gave it.
                addBalanceHalf?.let {
                    DataCenter.getInstance().dealShowFanli(it) { str ->
                        tvDouble?.setText(StringDecoder.decode(byteArrayOf(),byteArrayOf()) + str + "")
                    }
                }
            }
        }


        // The view is hidden in both branches, whatever needIvNoWatchA is.
        ivNoWatchA?.visibility = View.INVISIBLE
    }

    /**
     * Sets needIvNoWatchA to true before show, so the double text uses the callback string
     * directly.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.needIvNoWatchA = true
        show()
    }

    /**
     * Sets needIvNoWatchA to false before show, so the ecpm path scales the double text first.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.needIvNoWatchA = false
        show()
    }

}
