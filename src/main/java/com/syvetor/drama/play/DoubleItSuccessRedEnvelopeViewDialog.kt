/*
 * Shows a non-cancelable dialog that reports a doubled red-envelope reward together with the
 * user's total balance. Callers set progressRedpackBean, goTvText and the two callbacks before the
 * dialog starts, because onStart reads them. In init, the close and go buttons are wired up: each
 * one captures the red-pocket view's bounds, dismisses the dialog, and then passes those bounds to
 * its callback. In onStart, the reward amount is filled in and DataCenter is asked for balance
 * info to fill the total and its description.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.NumberFormatter
import unnamed.RedpackProgress
import unnamed.StringDecoder
import unnamed.ViewBounds

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Read in onStart; when null, the reward amount text is left unchanged.
     */
    var progressRedpackBean: RedpackProgress? = null
    /**
     * Called after dismiss with the red-pocket view's bounds, or with null if that view is not
     * found.
     */
    var closeRunnable: ((IntArray?) -> Unit?)? = null
    var goRunnable: ((IntArray?) -> Unit?)? = null
    /**
     * Replaces the go button's label only when non-empty; otherwise the label set in init stays.
     */
    var goTvText: String = ""

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before dismiss, while the dialog's views are still laid out on
            // screen.
            val rect = ivRedPocket?.let { it1 -> ViewBounds.getViewRect(it1) }
            dismiss()
            closeRunnable?.invoke(rect)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { it1 -> ViewBounds.getViewRect(it1) }
            dismiss()
            goRunnable?.invoke(rect)
        }

    }

    override fun onStart() {
        super.onStart()

        if (goTvText.isNotEmpty()) {
            val findViewById = findViewById<TextView>(R.id.iv_go)
            findViewById?.text = goTvText
        }
        progressRedpackBean?.let {
            tvBalanceNum?.text = NumberFormatter.formatDouble(it.amount).toString()
        }

        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + ""
            // The description is shown only when the value NumberFormatter.divideString derives
            // from withdrawMinMoney and showBalance is positive; zero or a negative value clears
            // the text.
            val i = NumberFormatter.divideString(it.withdrawMinMoney.toString(), it.showBalance).toDouble()
            if (i > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + NumberFormatter.formatDouble(i) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }

    /**
     * Each view is looked up once, on first access from init or onStart, and a missing id yields
     * null, so every use is null-safe.
     */
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById<TextView>(R.id.iv_go) }
}
