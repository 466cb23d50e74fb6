package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewTextUtil

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var ivClose: View? = null
    private var withdrawInfo: UserInfo3.WithdrawInfo? = null
    var closeRunnable : ((gotoWithdrawPage: Boolean) -> Unit)? = null
    var iSeeRunnable: ((gotoWithdrawPage: Boolean) -> Unit)? = null
    /**
     * Only the two click handlers set this, and nothing resets it. A later dismissal that does not
     * go through a click still reruns the last stored callback.
     */
    private var runnable: ((gotoWithdrawPage: Boolean) -> Unit)? = null
    /**
     * This is reset on every onStart and set to true only inside the level callback. If the dialog
     * is dismissed before that callback runs, false is reported.
     */
    private var gotoWithdrawPage : Boolean = false

    /**
     * The chosen callback runs before the base class finishes the dismissal.
     */
    override fun callDismiss() {
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        setCancelable(false)
        tvLevel = findViewById<TextView>(R.id.tv_level)
        ViewTextUtil.applyGradientColor(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvTargetLevel = findViewById<TextView>(R.id.tv_target_level)
        tvTargetQian = findViewById<TextView>(R.id.tv_target_qian)
        tvDesc = findViewById<TextView>(R.id.tv_desc)
        tvISee = findViewById<TextView>(R.id.tv_i_see)
        tvISee?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTargetQianUnit = findViewById<TextView>(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ivClose = findViewById<View>(R.id.iv_close)
        ivClose?.setOnClickListener {
            // This is set before dismiss() so that callDismiss reads the close callback and not an
            // earlier choice.
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        // Two separate level requests are made. They write to different views, so their order does
        // not matter.
        DataCenter.getInstance().getUserExpAndLevel { curExp, level ->
            tvLevel?.setText(level.toString())
        }

        // Without refreshWithdrawInfo, only the level text is filled and gotoWithdrawPage stays
        // false.
        withdrawInfo?.let {
            tvTargetQian?.setText(it.amount.toString())

            // Compare the user's level with the first withdraw condition
            DataCenter.getInstance().getUserExpAndLevel { curExp, level ->
                if (it.withdrawConditions != null) {
                    if (it.withdrawConditions.isNotEmpty()) {
                        // Only the first condition is checked. For example, with targetNum 5: at
                        // level 3 the text shows 5 − 3 = 2 levels left plus the amount, and the
                        // flag stays false. At level 5 or higher the flag becomes true.
                        val condition = it.withdrawConditions[0]
                        tvTargetLevel?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + condition.targetNum)

                        if (level >= condition.targetNum) {
                            tvDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + "")
                            tvISee?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            gotoWithdrawPage = false

                            tvDesc?.setText(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (condition.targetNum - level) +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.amount + ""
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * This only stores the info. The texts use it at the next onStart, so call this before showing
     * the dialog.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserInfo3.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }

}
