/*
 * Shows a reward result dialog for a drama episode, switching between a balance-plus-experience
 * layout and an experience-only layout based on the request's award balance. onStart2 binds views
 * and buttons. onStart fills titles, texts and visibilities from permissionRequest and may start a
 * three-second auto-close countdown. onShown records window rectangles of the flying icons and can
 * start the balance animation. The close paths pick grantCallback and the go button picks
 * denyCallback, which onBeforeDismiss then calls with freshly measured red pocket and ticket
 * rectangles.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BasePermissionDialog
import unnamed.DimenResolver
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2(activity: Activity) :
    BasePermissionDialog(activity) {

    private var autoCloseTimeText: TextView? = null
    private var container: ViewGroup? = null

    /**
     * Window rectangles stored as [x, y, width, height], set by onShown and again by
     * onBeforeDismiss. They stay null until a visible, laid-out view is measured, and keep their
     * earlier value when their group is hidden at the later measure.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    //移动的票（从弹窗中飞出的图标）
    private var moveTicketView: ImageView? = null  //电影票
    private var moveTicket2View: ImageView? = null //经验值
    private var redPocketView: ImageView? = null  //红包

    //相关文本
    private var titleImage: ImageView? = null
    private var expUnit: TextView? = null
    private var expNum: TextView? = null
    private var expUnit2: TextView? = null
    private var expNum2: TextView? = null
    private var ticketTitle: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceDesc: TextView? = null
    private var balanceUnit: TextView? = null
    private var goButton: TextView? = null

    private var balanceView: DramaBalanceView? = null
    private var successOverTitle: ImageView? = null
    private var aniContainer:ViewGroup? = null

    private var countdownSubscription: Disposable? = null

    /**
     * Chosen just before dismiss() is called. If it is still null, onBeforeDismiss reports to
     * nobody.
     */
    private var dismissCallback: ((IntArray?, IntArray?) -> Unit)? = null

    /**
     * Kotlin lazy caches its first result, even null, so these groups must not be read before the
     * layout is set on the dialog.
     */
    private val expBalanceGroupHolder = lazy<Group?> { findViewById(R.id.g_exp_balance) }
    private val expGroupHolder = lazy<Group?> { findViewById(R.id.g_exp)  }

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing first means a second call restarts the timer instead of running two timers
        // together.
        countdownSubscription?.dispose()

        //每秒刷新倒计时，3秒后自动关闭
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { l ->
                autoCloseTimeText?.text = "${3 - l}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                // interval emits 0, 1, 2 and 3 at 0 s, 1 s, 2 s and 3 s. The label therefore
                // counts 3, 2, 1, 0, and the dialog closes on the fourth tick, three seconds after
                // start.
                if (l >= 3) {
                    countdownSubscription?.dispose()
                    closeDialog()
                }
            }
    }

    private val expGroup: Group?
        get() = expGroupHolder.value

    private val expBalanceGroup: Group?
        get() = expBalanceGroupHolder.value

    private fun closeDialog() {
        // grantCallback is inherited from BasePermissionDialog. The countdown and the close icon
        // both end up here.
        dismissCallback = grantCallback
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun onStart2() {
        super.onStart2()

        // Back presses and outside touches cannot dismiss the dialog, so every dismissal path in
        // this class sets dismissCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketView = findViewById(R.id.iv_move_tickect)
        moveTicket2View = findViewById(R.id.iv_move_tickect2)
        redPocketView = findViewById(R.id.iv_red_pocket)
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitle = findViewById(R.id.tv_tickect_title)
        balanceDesc = findViewById(R.id.tv_balance_desc)

        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        // The embedded balance view is display-only here.
        balanceView?.setTouchable(false)
        aniContainer = findViewById(R.id.fl_ani)

        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            // The go button reports through denyCallback, unlike the close paths.
            dismissCallback = denyCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // Hidden before dismissing so the balance view is not left showing during the close.
            balanceView?.visibility = View.INVISIBLE
            closeDialog()
        }
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onBeforeDismiss() {
        countdownSubscription?.dispose()

        //记录图标在窗口中的位置
        val redPocketVis = expBalanceGroup?.visibility == View.VISIBLE
        if (redPocketVis) {
            moveTicketView?.let { moveTicketRect = getViewRect(it) }
            redPocketView?.let { redPocketRect = getViewRect(it) }
        }
        val expVis = expGroup?.visibility == View.VISIBLE
        if (expVis) {
            // If both groups are visible, this overwrites the ticket rectangle with the experience
            // icon's rectangle.
            moveTicket2View?.let { moveTicketRect = getViewRect(it) }
        }

        // The callback runs before the base class finishes its dismissal work.
        dismissCallback?.invoke(redPocketRect, moveTicketRect)
        super.onBeforeDismiss()
    }

    override fun onShown() {
        super.onShown()
        // Views are laid out once shown, so measuring works here. If the getBalanceInfo callback
        // has not run yet, visibilities still come from the layout file.
        val redPocketVis = expBalanceGroup?.visibility == View.VISIBLE
        if (redPocketVis) {
            moveTicketView?.let { moveTicketRect = getViewRect(it) }
            redPocketView?.let { redPocketRect = getViewRect(it) }
        }
        val expVis = expGroup?.visibility == View.VISIBLE
        if (expVis) {
            moveTicket2View?.let { moveTicketRect = getViewRect(it) }
        }

        val request = permissionRequest
        if (request != null && request.showBalanceAnim) {
            // The animation starts only when the request asks for it and the animation container
            // exists.
            aniContainer?.let { balanceView?.showAt(it, redPocketRect, moveTicketRect, request) }
        }
    }

    //返回 [x, y, 宽, 高]，视图尚未布局时返回 null
    private fun getViewRect(view: View): IntArray?{
        val position = IntArray(2)
        // Returns null when the view has no size yet. For example, a 100x40 view at window
        // position (20, 300) gives [20, 300, 100, 40].
        if(view.width<=0 || view.height<=0){
            return null
        }
        view.getLocationInWindow(position)
        return intArrayOf(position[0],position[1],view.width,view.height)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // Without a request, the countdown, texts and visibilities stay as onStart2 and the layout
        // left them.
        val i = permissionRequest ?: return

        if (i.showAutoClose) {
            autoCloseTimeText?.apply {
                visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeText?.visibility = View.GONE
        }

        DataCenter.getInstance().getEpisodeBalanceAward {
            // A null award rate counts as 0.0. With 3 tickets and a rate of 1.5, the product is
            // 4.5, which toInt truncates to 4.
            bean -> balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +  (i.awardMovieTickets * (bean ?: 0.0)).toInt() + ""
        }


        // showBalanceAnim takes priority over isOver, and both non-over branches use the same
        // title.
        if (i.showBalanceAnim) {
            titleImage?.apply {
                layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                // layoutParams are edited in place, so a relayout is needed for the new size to
                // apply.
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE
        } else if (i.isOver) {
            titleImage?.apply {
                layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.VISIBLE
        } else {
            titleImage?.apply {
                layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE
        }

        DataCenter.getInstance().getBalanceInfo { _ ->
            if(i.awardBalance<=0){
                moveTicketView?.visibility = View.INVISIBLE
                redPocketView?.visibility = View.INVISIBLE
                balanceNum?.visibility = View.INVISIBLE
                balanceUnit?.visibility = View.INVISIBLE
                ticketTitle?.visibility = View.INVISIBLE
                expBalanceGroup?.visibility = View.INVISIBLE
                expUnit?.visibility = View.INVISIBLE
                expNum?.visibility = View.INVISIBLE

                expGroup?.visibility = View.VISIBLE
                moveTicket2View?.visibility = View.VISIBLE
                expNum2?.visibility = View.VISIBLE
                expUnit2?.visibility = View.VISIBLE
            }else{
                ticketTitle?.visibility = View.INVISIBLE
                moveTicket2View?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2?.visibility = View.INVISIBLE
                expUnit2?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.VISIBLE
                moveTicketView?.visibility = View.VISIBLE
                redPocketView?.visibility = View.VISIBLE
                balanceNum?.visibility = View.VISIBLE
                balanceUnit?.visibility = View.VISIBLE
                expUnit?.visibility =  View.VISIBLE
                expNum?.visibility = View.VISIBLE
            }
            // These texts are set in both branches. expNum2 and balanceNum both show
            // ticketBalanceShow.
            expNum2?.text = "+${i.ticketBalanceShow}"
            expNum?.text = "+${i.awardExp}"

            expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            balanceNum?.text = "+${i.ticketBalanceShow}"
            balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
