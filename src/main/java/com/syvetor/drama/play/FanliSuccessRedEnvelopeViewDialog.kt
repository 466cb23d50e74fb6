/*
 * Shows a non-cancelable reward dialog with the award amount, the account balance fetched from
 * DataCenter, and how far that balance is below the withdrawal minimum. Callers set awardNumber,
 * closeRunnable and goRunnable before the dialog starts. init wires the close and go buttons, and
 * onStart fills the amount and balance texts each time the dialog starts. Both buttons read the
 * red-pocket view's bounds, dismiss the dialog, then hand those bounds to their callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.ViewBounds

/**
 * 翻倍成功弹窗
 */
class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    /**
     * Each callback gets the rectangle from ViewBounds.getViewRect, or null when the red-pocket
     * view is not found, and runs after dismiss().
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null


    /**
     * These lazy lookups run on first access, so they must not be touched before the layout is
     * set; the ?. calls below skip any id that is not found.
     */
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) } //金额文案
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) } //账户余额
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) } //差多少可提现
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    /**
     * Read only in onStart; if it is still null there, the amount text keeps its layout default.
     */
    var awardNumber : String? = null //奖励数量
    override fun init() {
        super.init()
        // Back press and outside touches are both disabled, so the close and go buttons are the
        // only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss(), while the dialog is still showing.
            val location = ivRedPocket?.let { pocket -> ViewBounds.getViewRect(pocket) }
            dismiss()
            closeRunnable?.invoke(location)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_go)?.let {
            it.setOnClickListener { v ->
                val location = ivRedPocket?.let { pocket -> ViewBounds.getViewRect(pocket) }
                dismiss()
                goRunnable?.invoke(location)

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (null !=awardNumber){
            tvBalanceNum?.text =  awardNumber
        }

        // The balance texts are filled only inside this callback, whenever DataCenter delivers
        // balanceInfo.
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.showBalance + ""
            // minValue is withdrawMinMoney minus showBalance. For example, a minimum of 30 and a
            // balance of "12.5" gives 17.5, which is shown as the remaining gap; zero or a
            // negative value clears the hint.
            val minValue = NumberFormatter.subtractDecimal(balanceInfo.withdrawMinMoney.toString(), balanceInfo.showBalance).toDouble()
            if (minValue > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + NumberFormatter.formatDouble(minValue) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
