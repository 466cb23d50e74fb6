/*
 * Shows a reward-claimed dialog with the awarded amount, the account balance and, when the balance
 * is below the withdrawal minimum, the amount still missing. Callers set awardNumber and the
 * callbacks before showing it. Each onStart writes the award into its view and requests balance
 * info from DataCenter, which fills the balance texts in its callback. The close and go buttons
 * each read the red pocket icon's on-screen rect, dismiss the dialog, then pass that rect to their
 * callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.ViewBounds

/**
 * 新人红包领取成功弹窗
 */
class NewUserRedPocketSuccessDialogV2(context: Context) : NavBarColor000000Dialog(
    context,
    R.style.drama_common_animation_dialog2
) {

    /**
     * Receives the red pocket icon's rect, or null when the icon view is not found; goRunnable
     * gets the same argument from the go button.
     */
    var closeRunnable: ((rect: IntArray?) -> Unit)? = null
    var goRunnable: ((rect: IntArray?) -> Unit)? = null
    /**
     * Runs after the default back handling, which dismisses the dialog because it is cancelable.
     */
    var backPressedRunnable: (() -> Unit)? = null
    /**
     * Read only in onStart, so it must be set before the dialog is shown; null leaves the layout's
     * own text.
     */
    var awardNumber: String? = null
    //奖励金额
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }

    //账户余额
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }

    //去提现余额
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }

    //红包图标
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }  //到账钱数
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) } //前往按钮
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) } //金额单位（右）
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) } //金额单位（左）

    override fun init() {
        super.init()
        setCancelable(true)
        // The back key can dismiss the dialog, but touches outside it cannot.
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //关闭
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The rect is read before dismiss, while the dialog is still showing.
            val rect = ivRedPocket?.let { ViewBounds.getViewRect(it) }
            dismiss()
            closeRunnable?.invoke(rect)
        }
        //前往
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { ViewBounds.getViewRect(it) }
            dismiss()
            goRunnable?.invoke(rect)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        this.backPressedRunnable?.invoke()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        awardNumber?.let {
            tvBalanceNum?.text = it
        }

        // Runs on every onStart, so the balance texts are refreshed each time the dialog appears.
        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${it.balance}"

            // The shortfall is withdrawMinMoney minus balance, e.g. 1.0 and 0.3 give 0.7, which is
            // shown; zero or less clears the hint.
            val minBalance = NumberFormatter.subtractDecimal("${it.withdrawMinMoney}", "${it.balance}").toDouble()
            if (minBalance > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${NumberFormatter.formatDouble(minBalance)}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }

}
