/*
 * Shows a non-cancelable reward dialog whose layout depends on two inputs: the operate mode from
 * OperateModeUtil (modes 4 and 5 versus every other value) and whether
 * permissionRequest.awardBalance is above zero. initViews binds the views, sets fixed labels and
 * picks mode-dependent artwork and margins. onStart sets the title, amounts and visibility once
 * the balance info and operate mode callbacks arrive. Clicking the go text or the close view
 * stores a callback and dismisses; onBeforeDismiss then measures the reward images that onStart
 * left visible and passes their window rectangles to that callback, with the two arguments swapped
 * in modes 4 and 5.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import unnamed.BasePermissionDialog
import unnamed.DimenResolver
import unnamed.NumberFormatter
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog1(activity: Activity) : BasePermissionDialog(activity) {
    private var tickectNumText: TextView? = null
    private var goText: TextView? = null
    private var titleImage: ImageView? = null
    private var tickectNum2Text: TextView? = null
    private var balanceUnitText: TextView? = null
    private var tickectTitle2Text: TextView? = null
    private var moveTicketImage: ImageView? = null
    private var successOverTitleImage: ImageView? = null
    private var balanceNumText: TextView? = null
    private var tickectTitleText: TextView? = null
    private var expNumText:TextView?=null
    private var expUnitText:TextView?=null
    private var tickectDescText: TextView? = null
    private var container: ViewGroup? = null
    private var redPocketImage:ImageView?=null
    private var balanceDescText: TextView? = null
    private var moveTicket2Image: TextView? = null
    private var moveTicket2Image2:ImageView?=null
    private var expUnit2Text:TextView?=null
    private var expNum2Text:TextView?=null
    /**
     * Each group lookup waits until first use, and Kotlin lazy caches that first result, null
     * included, so reading a group before the layout exists would keep null for the dialog's
     * lifetime.
     */
    private val tickectBalanceGroupLazy = lazy{findViewById<Group>(R.id.g_tickect_balance)}
    private val expBalanceGroupLazy = lazy{findViewById<Group>(R.id.g_exp_balance)}
    private val expGroupLazy = lazy{findViewById<Group>(R.id.g_exp)}
    private val tickectGroupLazy = lazy{findViewById<Group>(R.id.g_tickect)}
    private val tickectBalanceGroup:Group?
        get() = tickectBalanceGroupLazy.value
    private val expBalanceGroup:Group?
        get() = expBalanceGroupLazy.value
    private val expGroup:Group?
        get() = expGroupLazy.value
    private val tickectGroup:Group?
        get() = tickectGroupLazy.value
    /**
     * Holds the target for the measured rectangles. A click handler stores denyCallback or
     * grantCallback here and onBeforeDismiss invokes whatever is stored, so if neither handler ran
     * it stays null and nothing is called.
     */
    private var callback: ((moveTicketRect: IntArray?, redPocketRect:IntArray?) -> Unit)? = null

    /**
     * Window rectangles in the form [x, y, width, height], captured in onBeforeDismiss. Neither is
     * cleared between dismissals, so a skipped capture leaves the earlier value, which is null at
     * first.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect:IntArray?=null
    /**
     * 获取view的位置和大小
     * @param view View
     * @return IntArray? null 当view的宽或高不大于0时
     */
    private fun getViewRect(view: View): IntArray? {
        val viewLocation = IntArray(2)
        // A view with zero width or height, such as one not yet laid out or set to GONE, yields
        // null instead of a rectangle; INVISIBLE views keep their size and still produce one.
        // Example: a 120×80 view at window location (40, 300) gives [40, 300, 120, 80].
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(viewLocation)
            intArrayOf(viewLocation[0], viewLocation[1], view.width, view.height)
        } else {
            null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun initViews() {
        super.initViews()
        // Back presses and outside touches do not close the dialog, which leaves the go and close
        // click handlers below as its own ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        tickectNumText = findViewById(R.id.tv_tickect_num)
        tickectNum2Text = findViewById(R.id.tv_tickect_num2)
        // Labels that stay fixed are decoded once here from StringDecoder; onStart overwrites some
        // of them, such as goText and the unit texts.
        tickectTitle2Text = findViewById<TextView>(R.id.tv_tickect_title2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        moveTicket2Image = findViewById<TextView>(R.id.tv_tickect_desc2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById<TextView>(R.id.tv_exp_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expUnit2Text = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        balanceDescText = findViewById(R.id.tv_balance_desc)
        tickectDescText = findViewById<TextView>(R.id.tv_tickect_desc)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        tickectTitleText = findViewById<TextView>(R.id.tv_tickect_title)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        goText = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The go text stores denyCallback and the close view stores grantCallback. Each assignment
        // comes before dismiss because onBeforeDismiss reads callback.
        goText?.setOnClickListener {
            callback = denyCallback;
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener{
            callback = grantCallback;
            dismiss()
        }

        // In modes 4 and 5 the artwork is exchanged: moveTicketImage shows the red pocket
        // drawable, redPocketImage and moveTicket2Image2 show the exp drawable, and both top
        // margins use the 100 dp resource. Every other mode uses the ticket and red pocket
        // drawables with the 88 dp resource.
        OperateModeUtil.getInstance().getOperateMode{
            if (it==4||it==5){
                moveTicket2Image2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_100)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_100)
            }else{
                moveTicket2Image2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_88)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_88)
            }
        }
    }

    /**
     * Runs as the dismissal hook and records where the visible reward images sit in the window, so
     * that callback can receive them.
     */
    override fun onBeforeDismiss() {
        // When either balance group is visible, both moveTicketImage and redPocketImage are
        // measured.
        if (tickectBalanceGroup?.visibility == View.VISIBLE || expBalanceGroup?.visibility== View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }
        // When expGroup is visible, only moveTicket2Image2 is measured, into moveTicketRect, and
        // redPocketRect keeps any earlier value. Example: mode 4 with awardBalance 0 shows
        // expGroup, so callback gets (redPocketRect, the rectangle of moveTicket2Image2).
        if (expGroup?.visibility== View.VISIBLE) {
            moveTicket2Image2?.let {
                moveTicketRect = getViewRect(it)
            }
        }
        // The argument order mirrors the artwork swap in initViews: in modes 4 and 5 redPocketRect
        // goes first and moveTicketRect second.
        OperateModeUtil.getInstance().getOperateMode{
            if ( it==4||it==5){
                callback?.invoke(redPocketRect,moveTicketRect)
            }else{
                callback?.invoke(moveTicketRect,redPocketRect)
            }
            // super.onBeforeDismiss is called inside the getOperateMode callback, so the base step
            // runs only after that callback fires and after callback above has been invoked.
            super.onBeforeDismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Every value read below (isOver, awardBalance, ticketBalanceShow, awardExp, movieTicket,
        // balance) comes from permissionRequest. When it is null, onStart leaves the title, texts
        // and visibility as initViews set them.
        permissionRequest?.run {


            // The over state uses a fixed 175×40 dp title and shows successOverTitleImage. The
            // size is written into the existing layout params, so requestLayout is needed to apply
            // it.
            if (isOver) {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.VISIBLE
            } else {
                // Otherwise the title stays 40 dp high, and its width and drawable follow the
                // mode: 205 dp with the second title image in modes 4 and 5, and 142 dp with the
                // first in any other mode.
                OperateModeUtil.getInstance().getOperateMode {
                    titleImage?.apply {
                        layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        if (it ==4||it==5){
                            layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        }else{
                            layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_142)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        requestLayout()
                    }
                }

                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE rather than GONE keeps the over title's space in the layout.
                successOverTitleImage?.visibility = View.INVISIBLE
            }
            // The layout is filled only after both the balance info and the operate mode arrive
            // through nested callbacks. balanceInfo is used only for the withdrawal description in
            // the branch for other modes.
            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                OperateModeUtil.getInstance().getOperateMode {
                    if (it ==4 || it==5){
                        // In modes 4 and 5, an award balance of zero or less leaves only expGroup,
                        // moveTicket2Image2, expNum2Text and expUnit2Text visible, so
                        // onBeforeDismiss takes its expGroup branch.
                        if (awardBalance <= 0.0) {
                            tickectBalanceGroup?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility= View.INVISIBLE

                            balanceDescText?.visibility= View.INVISIBLE
                            tickectDescText?.visibility= View.INVISIBLE
                            expBalanceGroup?.visibility= View.INVISIBLE
                            expUnitText?.visibility= View.INVISIBLE
                            expNumText?.visibility= View.INVISIBLE
                            tickectGroup?.visibility= View.INVISIBLE
                            tickectNum2Text?.visibility= View.INVISIBLE
                            tickectTitle2Text?.visibility= View.INVISIBLE
                            moveTicket2Image?.visibility = View.INVISIBLE
                            moveTicket2Image2?.visibility = View.VISIBLE
                            expGroup?.visibility= View.VISIBLE
                            expNum2Text?.visibility= View.VISIBLE
                            expUnit2Text?.visibility= View.VISIBLE
                        } else {
                            // In modes 4 and 5, a positive award balance shows expBalanceGroup
                            // with both reward images plus the balance and exp number and unit
                            // texts, while tickectBalanceGroup stays hidden.
                            tickectBalanceGroup?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility= View.INVISIBLE
                            balanceDescText?.visibility= View.INVISIBLE
                            tickectDescText?.visibility= View.INVISIBLE
                            tickectGroup?.visibility= View.INVISIBLE
                            moveTicket2Image2?.visibility = View.INVISIBLE
                            tickectNum2Text?.visibility= View.INVISIBLE
                            tickectTitle2Text?.visibility= View.INVISIBLE
                            moveTicket2Image?.visibility = View.INVISIBLE
                            expNum2Text?.visibility= View.INVISIBLE
                            expUnit2Text?.visibility= View.INVISIBLE
                            expGroup?.visibility= View.INVISIBLE
                            expBalanceGroup?.visibility= View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            expUnitText?.visibility = View.VISIBLE
                            expNumText?.visibility = View.VISIBLE
                        }
                        // In modes 4 and 5, expNum2Text and balanceNumText both show
                        // ticketBalanceShow with a plus sign, and expNumText shows awardExp; for
                        // example, awardExp 20 gives "+20".
                        expNum2Text?.text = "+$ticketBalanceShow"
                        expNumText?.text = "+$awardExp"
                        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceNumText?.text = "+$ticketBalanceShow"

                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }else{
                        // Outside modes 4 and 5, a zero or negative award balance shows
                        // tickectGroup with moveTicket2Image2, tickectNum2Text, tickectTitle2Text
                        // and moveTicket2Image. No balance group or expGroup is visible, so
                        // onBeforeDismiss measures nothing and callback receives the previously
                        // stored rectangles, which are null on a first dismissal.
                        if (awardBalance <= 0.0) {
                            tickectBalanceGroup?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility= View.INVISIBLE
                            balanceDescText?.visibility= View.INVISIBLE
                            tickectDescText?.visibility= View.INVISIBLE
                            expBalanceGroup?.visibility= View.INVISIBLE
                            expUnitText?.visibility= View.INVISIBLE
                            expNumText?.visibility= View.INVISIBLE
                            expGroup?.visibility= View.INVISIBLE
                            expNum2Text?.visibility= View.INVISIBLE
                            expUnit2Text?.visibility= View.INVISIBLE
                            tickectGroup?.visibility= View.VISIBLE
                            moveTicket2Image2?.visibility = View.VISIBLE
                            tickectNum2Text?.visibility= View.VISIBLE
                            tickectTitle2Text?.visibility= View.VISIBLE
                            moveTicket2Image?.visibility = View.VISIBLE
                        } else {
                            // Outside modes 4 and 5, a positive award balance shows
                            // tickectBalanceGroup with both reward images and every ticket and
                            // balance text, which onBeforeDismiss then measures in its first
                            // branch.
                            tickectGroup?.visibility= View.INVISIBLE
                            moveTicket2Image2?.visibility = View.INVISIBLE
                            tickectNum2Text?.visibility= View.INVISIBLE
                            tickectTitle2Text?.visibility= View.INVISIBLE
                            moveTicket2Image?.visibility = View.INVISIBLE
                            expGroup?.visibility= View.INVISIBLE
                            expNum2Text?.visibility= View.INVISIBLE
                            expUnit2Text?.visibility= View.INVISIBLE
                            expBalanceGroup?.visibility= View.INVISIBLE
                            expUnitText?.visibility= View.INVISIBLE
                            expNumText?.visibility= View.INVISIBLE
                            tickectBalanceGroup?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            tickectTitleText?.visibility = View.VISIBLE
                            tickectNumText?.visibility= View.VISIBLE
                            balanceDescText?.visibility= View.VISIBLE
                            tickectDescText?.visibility= View.VISIBLE
                        }
                        // Outside modes 4 and 5, balanceNumText shows awardExp, not
                        // ticketBalanceShow as in the branch for modes 4 and 5.
                        tickectNumText?.text = "$movieTicket"
                        tickectNum2Text?.text = "$movieTicket"
                        balanceNumText?.text = "+$awardExp"

                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // amount is what NumberFormatter.subtractDouble returns for
                        // withdrawMinMoney and the current balance. Only a positive result puts
                        // the formatted amount between the two decoded strings; zero or less
                        // clears the description.
                        val amount = NumberFormatter.subtractDouble(balanceInfo.withdrawMinMoney, balance)
                        if (amount > 0.0) {
                            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    NumberFormatter.formatDouble(amount) +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            balanceDescText?.text = ""
                        }

                    }

                }

            }
        }
    }

}
