/*
 * Shows a dialog that cannot be cancelled, offering a reward amount next to an image that keeps
 * rotating. Its three buttons each dismiss the dialog and then call a callback set by the caller.
 * The caller must set progressRedpackBean and the callbacks before showing it. onStart fills the
 * amount texts from the bean and starts the rotation, and onStop cancels it.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.NumberFormatter
import unnamed.RedpackProgress
import unnamed.StringDecoder
import unnamed.ViewBounds

class DoubleItRedEnvelopeViewDialog : NavBarColor000000Dialog {

    private val ivRedPack: View? by lazy { findViewById<View>(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvGiveUp: TextView? by lazy { findViewById<TextView>(R.id.give_up) }

    private var animator: ValueAnimator? = null

    /**
     * Read only in onStart, so it must be set before the dialog is shown; if it is null, the texts
     * keep what the layout and init gave them.
     */
    var progressRedpackBean: RedpackProgress? = null
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null
    /**
     * Receives the pocket image's bounds, or null when that view is not found in the layout.
     */
    var giveUpRunnable: ((viewRect: IntArray?) -> Unit)? = null

    constructor(context: Context) : super(context, R.style.drama_common_animation_dialog2)

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.give_up)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Keeps the red pack image spinning while the dialog is shown
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // One full turn every 10 seconds; the rotation comes from animatedFraction, so a
            // fraction of 0.25 puts the image at 90 degrees, and each repeat starts again from 0.
            duration = 10 * 1000L
            addUpdateListener { animation: ValueAnimator ->
                ivRedPack?.rotation = (animation.animatedFraction * 360)
            }
        }
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }
        tvGiveUp?.setOnClickListener {
            // The bounds are read before dismiss(), while the dialog is still showing.
            val rect = ivRedPocket?.let { ViewBounds.getViewRect(it) }
            dismiss()
            giveUpRunnable?.invoke(rect)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            // Takes the last entry of amounts; a null or empty list gives null, which skips both
            // text updates below.
            val amount = it.progress.amounts?.takeIf { it.isNotEmpty() }?.get(it.progress.amounts!!.size - 1)
            val amountText = amount?.let { amount ->
                NumberFormatter.fen2Yuan(amount)
            }
            if (amountText != null) {
                tvBalanceNum?.text = "+$amountText"
                tvGiveUp?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$amountText"
            }
            // Set whether or not an amount was found above, using currentAmount converted by
            // fen2Yuan.
            tvRedEnvelopeBottom?.text =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberFormatter.fen2Yuan(it.currentAmount)}"
        }
        // Starts again from 0 each time the dialog becomes visible.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops the infinite repeat, so rotation updates do not keep running after the
        // dialog stops.
        animator?.cancel()
    }
}
