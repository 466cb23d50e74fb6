/*
 * Shows a cancelable retention dialog that offers a purchase, with an expire time and an open-now
 * price that callers may set before or after the views exist. The setters keep each value in a
 * field and also write it to its view once that view is bound. init binds the views, fills the
 * fixed labels with decoded text, reapplies the cached values, and wires the close, pay and cancel
 * buttons to the caller's Runnable callbacks. onShowCallback runs from show.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaInnerBuyStayDialog(var activity: Activity) :AnimationDialog(activity, R.style.drama_common_animation_dialog2){

    /**
     * These view references stay null until init binds them, so every write to them uses a safe
     * call and the setters also cache their value in a field.
     */
    private var freeDramaNumTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    /**
     * All callbacks are optional; each runs after its button is clicked, with close and cancel
     * dismissing first and pay leaving the dialog open.
     */
    var onCloseCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onShowCallback: Runnable? = null

    /**
     * Cached so that a price set before init still reaches openNowPriceTv when init runs; the
     * empty default shows a blank price.
     */
    private var openNowPrice: String = ""

    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.setText(price)
    }


    override fun getLayoutResource(): Int= R.layout.gz_drama_inner_buy_stay_dialog

    private var expireTime: String = ""

    /**
     * Before init the safe calls make the view writes no-ops, and init applies the cached value
     * instead.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        // One particular expire-time value clears the title description
        if(StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime){
            titleDescTv?.text = ""
        }else{
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        var title_tvView: TextView? = findViewById(R.id.title_tv)
        title_tvView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val sure_tvId = R.id.sure_tv
        var sure_tvView: TextView? = findViewById(sure_tvId)
        sure_tvView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var open_now_text_tvView: TextView? = findViewById(R.id.open_now_text_tv)
        open_now_text_tvView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var free_drama_num_descView: TextView? = findViewById(R.id.free_drama_num_desc)
        free_drama_num_descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var open_now_price_tv_unitView: TextView? = findViewById(R.id.open_now_price_tv_unit)
        open_now_price_tv_unitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expireTimeTv = findViewById(R.id.expire_time_tv)
        // Placeholder text, replaced below only when a non-empty expire time was cached.
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        freeDramaNumTv = findViewById(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // Mirrors setExpireTime for a value set before the views existed; an empty value leaves
        // both the placeholder and the title description as they are.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            if(StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime){
                titleDescTv?.text = ""
            }else{
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice

        val closeIvView = findViewById<View>(R.id.close_iv)
        // Dismisses before running onCloseCallback, so the callback runs while the dialog is
        // already closing.
        closeIvView?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val sureTv = findViewById<View>(sure_tvId)
        // Unlike close and cancel, pay does not dismiss, so the callback must close the dialog
        // itself if that is wanted.
        sureTv?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val cancel_tv = findViewById<TextView>(R.id.cancel_tv)
        cancel_tv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        cancel_tv?.apply {
            setOnClickListener {
                dismiss()
                onLeaveCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Back press and touch outside go only through the base class, so none of this dialog's
     * callbacks run for them.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        super.show()
        // Runs after super.show returns, once on every call to show.
        onShowCallback?.run()
    }

    override fun callDismiss() {
        super.callDismiss()
    }

}
