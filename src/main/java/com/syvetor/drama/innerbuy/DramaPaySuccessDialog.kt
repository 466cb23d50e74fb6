/*
 * Shows a payment-success dialog whose close icon and sure button both simply dismiss it. The
 * caller-supplied closeRunnable runs after the base dismiss handling and after a back press.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

import unnamed.StringDecoder

/**
 * 支付成功弹窗
 */
class DramaPaySuccessDialog(var activity: Activity) : AnimationDialog(activity,R.style.drama_common_animation_dialog2) {
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
        }
        val sureTv = findViewById<TextView>(R.id.sure_tv)
        // The sure button gets decoded label text, and a tap on it only dismisses the dialog.
        sureTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sureTv?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * closeRunnable runs after the base class's dismiss handling finishes.
     */
    override fun callDismiss() {
        super.callDismiss()
        closeRunnable?.run()
    }

    var closeRunnable: Runnable? = null

    /**
     * A back press runs closeRunnable after the base handling as well.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeRunnable?.run()
    }
}
