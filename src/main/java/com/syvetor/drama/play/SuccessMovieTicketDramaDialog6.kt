/*
 * Shows a non-cancelable reward dialog for a drama ticket, driven by the permissionRequest held by
 * BasePermissionDialog. onStart picks the title art and button label from isOver and
 * showBalanceAnim, then fills the amount views once DataCenter returns balance info. onShown
 * measures the ticket image in window coordinates and may start the balance view's animation
 * toward it. Each close path first chooses resultCallback and then calls dismiss, and
 * onBeforeDismiss re-measures the ticket image and passes sourceRect and targetRect to that
 * callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePermissionDialog
import unnamed.DimenResolver
import unnamed.NumberFormatter
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog6(activity: Activity) : BasePermissionDialog(activity)  {
    private var containerLayout: ViewGroup? = null
    private var autoCloseTimeView: TextView? = null
    private var mCountdownDisposable : Disposable?= null
    private var balanceView: DramaBalanceView? = null
    private var ticketImage: ImageView? = null
    private var aniContainer : ViewGroup? = null
    private var successOverTitleView: ImageView? = null
    private var titleImage: ImageView? = null
    private var goButton: TextView? = null
    private var expNumView: TextView?= null

    private var expUnitView: TextView?= null
    private var balanceDescView: TextView?= null
    /**
     * Chosen by a click handler just before dismiss and invoked in onBeforeDismiss; if no handler
     * set it, nothing is reported when the dialog closes.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var sourceRect: IntArray? = null
    /**
     * Ticket image bounds as [x, y, width, height] in window coordinates, or null while the image
     * has no size.
     */
    private var targetRect: IntArray? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog6
    }

    override fun initViews() {
        super.initViews()

        // The back key and outside touches don't close the dialog, so closing goes through the
        // handlers below, which set resultCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        containerLayout = findViewById<ViewGroup>(R.id.container)
        /** 恭喜获得 标题 */
        successOverTitleView = findViewById<ImageView>(R.id.iv_success_over_title)
        /** 标题 仅仅是一张图 */
        titleImage = findViewById<ImageView>(R.id.iv_title)
        /** 红包的图标 */
        ticketImage  = findViewById<ImageView>(R.id.iv_move_tickect2)
        /** 单位 */
        expUnitView = findViewById<TextView>(R.id.tv_exp_unit2)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /** 额度 */
        expNumView = findViewById<TextView>(R.id.tv_exp_num2)
        /** balance desc1 */
        balanceDescView = findViewById<TextView>(R.id.tv_balance_desc)
        /** 自动关闭倒计时 */
        autoCloseTimeView = findViewById<TextView>(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /** 余额控件 */
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)
        balanceView?.setTouchable(false)
        // 动画执行的容器
        aniContainer = findViewById<ViewGroup>(R.id.fl_ani)
        goButton =  findViewById<TextView>(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            // The callback must be chosen before dismiss, because onBeforeDismiss reads
            // resultCallback while the dialog closes.
            resultCallback = denyCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        //关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            // Goes through dismissWithCallback, which selects grantCallback before dismissing,
            // unlike the go button, which selects denyCallback.
            dismissWithCallback()
        }
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onShown() {
        super.onShown()
        ticketImage?.let {
            // Measured here rather than in initViews because a view only has a non-zero size after
            // layout, and getViewRect returns null before then.
            targetRect = getViewRect(it)
        }
        // When showBalanceAnim is set, the balance view is shown inside aniContainer with
        // targetRect as its target, so a null targetRect reaches showAt if the image was not laid
        // out yet.
        permissionRequest?.let { permissionRequest ->
            if(permissionRequest.showBalanceAnim) {
                aniContainer?.let {parent ->
                    balanceView?.showAt(parent,null,targetRect,permissionRequest)
                }
            }
            if (permissionRequest.ticketType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let {parent ->
                    balanceView?.showAt(parent,null,targetRect,permissionRequest)
                }
            }
        }
    }


    private fun dismissWithCallback() {
        resultCallback = grantCallback
        dismiss()
    }

    /**
     * Example: an image at window position (40, 300) and size 120 by 90 gives [40, 300, 120, 90];
     * a width or height of 0 gives null.
     */
    private fun getViewRect(view: View): IntArray? {
        val viewRect = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(viewRect)
            return intArrayOf(viewRect[0], viewRect[1], view.width, view.height)
        }
        return null
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        permissionRequest?.let {
            // isOver selects the 175 by 40 dp title image and shows the extra title; otherwise the
            // 205 by 40 dp title is used and the extra title is hidden but still takes space.
            if (it.isOver) {
                titleImage?.run {
                    layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    // Changing layoutParams fields in place doesn't re-measure the view, so
                    // requestLayout is needed for the new size to take effect.
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.VISIBLE
            } else {
                titleImage?.run {
                    layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                // The go button label depends on showBalanceAnim only when the request is not
                // over.
                if (it.showBalanceAnim) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitleView?.visibility = View.INVISIBLE
            }
            // Inside this callback, info is the balance data and it still means permissionRequest
            // from the enclosing let.
            DataCenter.getInstance().getBalanceInfo { info ->
                ticketImage?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                balanceDescView?.visibility = View.VISIBLE
                // 额度
                expUnitView?.text = "+${it.ticketBalanceShow}"
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // 转换成剩余额度
                val ratio = NumberFormatter.subtractDouble(info.withdrawMinMoney, it.balance)
                if (ratio > 0) {
                    // 还有金额可以领取
                    expNumView?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberFormatter.formatDouble(ratio)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    expNumView?.visibility = View.VISIBLE
                } else {
                    // 已经满足提现条件
                    expNumView?.text = ""
                    // INVISIBLE rather than GONE, so the hidden amount keeps its space in the
                    // layout.
                    expNumView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier subscription first stops two timers from both calling
        // dismissWithCallback.
        mCountdownDisposable?.dispose()
        mCountdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { seconds ->
                // 显示剩余秒数
                autoCloseTimeView?.text = "${3 - seconds}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                // The interval emits 0 at once and then once per second, so the label reads 3, 2,
                // 1, 0, and the tick with seconds at 3 stops the timer and closes with
                // grantCallback.
                if (seconds >= 3) {
                    mCountdownDisposable?.dispose()
                   dismissWithCallback()
                }
            }

    }

    override fun onBeforeDismiss() {
        // Stops any running countdown so a later tick cannot call dismissWithCallback on a dialog
        // that is already closing.
        mCountdownDisposable?.dispose()
        ticketImage?.let {
            // Measured again so the callback gets the ticket image's current window position,
            // which may differ from the one taken in onShown.
            targetRect = getViewRect(it)
        }
        // Runs before super.onBeforeDismiss, while the views are still attached and measurable.
        resultCallback?.invoke(sourceRect,targetRect)
        super.onBeforeDismiss()
    }
}
