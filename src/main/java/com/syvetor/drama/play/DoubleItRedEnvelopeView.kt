/*
 * Builds a ring around a red-pocket icon, with the balance under it, all in code, and starts
 * hidden. setData shows the view and runs the ring, and a click opens the dialog only after the
 * ring's end callback fires. In the dialog, watching an ad calls the host's watchVideoProvider.
 * When an amount comes back, the view reports the reward flagged true, plays the balance float and
 * marks the pocket received. Giving up reports the last amount flagged false. Optional listeners
 * tell the host of each step, and release stops the animations and hides the view.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.NumberFormatter
import unnamed.RedpackProgress
import unnamed.ViewBounds

/**
 * 看剧进度红包：圆环转满后红包可点；点开弹窗，看广告把红包翻倍，或放弃只领原额。
 * 广告由宿主经 [watchVideoProvider] 给出（拿到金额后回调）；领到后余额上飘金额，红包重新开始转。
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 看完广告拿到的金额（null 为没拿到） */
    var resultCallback: ((String?) -> Unit)? = null
    var doneCallback: (() -> Unit)? = null
    var resetCallback: (() -> Unit)? = null
    var onTipEnd: (() -> Unit)? = null

    /** 宿主给的看广告方法：参数是拿到金额后的回调 */
    var watchVideoProvider: (((String) -> Unit) -> Unit)? = null

    /**
     * Each optional listener is invoked with ?., so one that was never set is simply skipped.
     */
    private var onShowCallback: (() -> Unit)? = null
    private var onReceiveCallback: (() -> Unit)? = null
    private var onHideCallback: (() -> Unit)? = null
    private var onOpenCallback: (() -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null
    private var onClickEnableCallback: (() -> Unit)? = null
    private var onAdShowCallback: (() -> Unit)? = null
    private var onAdCloseCallback: (() -> Unit)? = null
    private var onAdErrorCallback: (() -> Unit)? = null
    private var onRewardCallback: ((String, Boolean) -> Unit)? = null

    private val cirqueView = DoubleItRedEnvelopeCirqueView(context)
    private val redPocket = ImageView(context).apply { setImageResource(R.drawable.hh_drama_detail_red_pocket) }
    private val balanceNum = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    /**
     * Holds the last bean passed to setData; open does nothing until one exists.
     */
    private var data: RedpackProgress? = null
    /**
     * Turned on only by the ring's end callback, and turned off by setData, received and release;
     * clicks are ignored while it is off.
     */
    private var clickable = false
    private var balanceAnimator: ValueAnimator? = null

    val balanceNumTextOf: TextView get() = balanceNum
    val redPocketViewOf: View get() = redPocket

    init {
        // The ring is 64 dp square with the pocket half that size, centred; at density 2 that is
        // 128 px and 64 px.
        val size = (64 * resources.displayMetrics.density).toInt()
        val ring = FrameLayout(context)
        ring.addView(cirqueView, LayoutParams(size, size))
        ring.addView(redPocket, LayoutParams(size / 2, size / 2, Gravity.CENTER))
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(ring, LinearLayout.LayoutParams(size, size))
        column.addView(balanceNum)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Stays hidden until setData supplies a bean.
        visibility = View.INVISIBLE
        setOnClickListener { if (clickable) open() }
    }

    fun setOnShowCallback(callback: () -> Unit) { onShowCallback = callback }
    fun setOnReceiveCallback(callback: () -> Unit) { onReceiveCallback = callback }
    fun setOnHideCallback(callback: () -> Unit) { onHideCallback = callback }
    fun setOnOpenCallback(callback: () -> Unit) { onOpenCallback = callback }
    fun setOnCloseCallback(callback: () -> Unit) { onCloseCallback = callback }
    fun setOnClickEnableCallback(callback: () -> Unit) { onClickEnableCallback = callback }
    fun setOnAdShowCallback(callback: () -> Unit) { onAdShowCallback = callback }
    fun setOnAdCloseCallback(callback: () -> Unit) { onAdCloseCallback = callback }
    fun setOnAdErrorCallback(callback: () -> Unit) { onAdErrorCallback = callback }
    fun setOnRewardCallback(callback: (String, Boolean) -> Unit) { onRewardCallback = callback }

    /** 显示红包，圆环按进度档数转，转满后可点 */
    fun setData(bean: RedpackProgress) {
        data = bean
        // A new bean locks clicks again until its ring finishes.
        clickable = false
        visibility = View.VISIBLE
        // currentAmount is in fen and is shown in yuan through fen2Yuan.
        balanceNum.text = NumberFormatter.fen2Yuan(bean.currentAmount)
        onShowCallback?.invoke()
        // Any earlier ring is cancelled before the new one starts.
        cirqueView.cancel()
        // Steps counts the bean's progress amounts, or 1 when none are listed. startAnimation gets
        // one less, so three amounts pass 2 and a missing list passes 0.
        val steps = bean.progress?.amounts?.size ?: 1
        cirqueView.startAnimation(RING_SECONDS, steps - 1, {}, {
            // Only from this point can a click open the dialog.
            clickable = true
            onClickEnableCallback?.invoke()
        })
    }

    private fun open() {
        // Without a bean there is nothing to open.
        val bean = data ?: return
        onOpenCallback?.invoke()
        val dialog = DoubleItRedEnvelopeViewDialogFactory(context).invoke()
        dialog.progressRedpackBean = bean
        dialog.watchVideoRunnable = { startWatchVideo() }
        dialog.closeRunnable = { onCloseCallback?.invoke() }
        // Giving up pays the last of the progress amounts, converted from fen and flagged false;
        // with no amounts listed, nothing is reported or reset.
        dialog.giveUpRunnable = { rect ->
            val amount = bean.progress?.amounts?.lastOrNull()?.let { NumberFormatter.fen2Yuan(it) }
            if (amount != null) {
                onRewardCallback?.invoke(amount, false)
                StartWatchVideoResetCallback(this, amount).invoke(rect)
            }
        }
        dialog.show()
    }

    private fun startWatchVideo() {
        val provider = watchVideoProvider
        // Without a host provider there is no ad to show, so the error callback fires and the flow
        // stops here.
        if (provider == null) {
            onAdErrorCallback?.invoke()
            return
        }
        onAdShowCallback?.invoke()
        // The pocket's position is read before the ad plays; a null rectangle falls back to four
        // zeros.
        val position = ViewBounds.getViewRect(redPocket) ?: IntArray(4)
        // Everything in the lambda runs only when the host calls back with an amount; until then
        // the pocket stays unreceived and clickable.
        provider.invoke { addBalance ->
            onAdCloseCallback?.invoke()
            // Flagged true here, unlike the false of the give-up path.
            onRewardCallback?.invoke(addBalance, true)
            ClickDoubleViewCallback(this, position).invoke(addBalance)
            // received runs last, so the host's receive callback comes after the reward has been
            // reported.
            received()
        }
    }

    /** 领到一次后交给宿主（通常重新设数据，圆环再转） */
    internal fun received() {
        clickable = false
        onReceiveCallback?.invoke()
    }

    /** 余额先显示 balance，飘出 +addBalance，syncDelayDuration 秒后数字收尾 */
    fun playDoubleAnimation(balance: String, addBalance: String, position: IntArray?, syncDelayDuration: Float) {
        // Only one balance animation runs at a time; an earlier one is cancelled before the new
        // text is set.
        balanceAnimator?.cancel()
        balanceNum.text = "+$addBalance"
        balanceAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Seconds are converted to milliseconds, so 1.5 gives 1500 ms.
            duration = (syncDelayDuration * 1000).toLong()
            // Alpha climbs from 0.5 to 1 over the run.
            addUpdateListener { balanceNum.alpha = 0.5f + 0.5f * it.animatedFraction }
            // BalanceNumAnimatorListener receives balance, addBalance and this view.
            addListener(BalanceNumAnimatorListener(balance, addBalance, this@DoubleItRedEnvelopeView))
            start()
        }
    }

    fun pause() {
        // pause and resume act only on the ring; a running balance animation keeps going.
        cirqueView.pause()
    }

    fun resume() {
        cirqueView.resume()
    }

    fun release() {
        // Stops both animations and locks clicks before hiding the view and telling the host.
        balanceAnimator?.cancel()
        cirqueView.cancel()
        clickable = false
        visibility = View.INVISIBLE
        onHideCallback?.invoke()
    }

    companion object {
        private const val RING_SECONDS = 10
    }
}
