/*
 * Shows a red-packet reward dialog that pops its content in with scale animations and hands the
 * red packet view's position to a callback when the user leaves. Callers set addBalance, the pivot
 * rectangle through xy() and the two callbacks before the dialog starts. onStart then fills in the
 * balance text, scales the root in, and runs a pop-in plus an endless pulse on the go button. The
 * close button shrinks the root before dismissing, the go button dismisses at once, and onStop
 * cancels both animator sets.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import kotlin.math.abs
import unnamed.StringDecoder
import unnamed.ViewBounds

class RadarRedPacketsBigViewDialog(context: Context):NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog) {

    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }

    private val tvBalanceNum by lazy { findViewById<TextView?>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView?>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView?>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView?>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView?>(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc by lazy { findViewById<TextView?>(R.id.tv_balance_bottom_desc) }

    /**
     * Pivot rectangle as x, y, width, height. It is read only in onStart, so it must be set
     * through xy() before the dialog starts.
     */
    private var xy:IntArray?=null
    /**
     * Taken from the red packet view when either button is tapped and passed to whichever callback
     * runs. It stays null if that view is missing.
     */
    private var ivRedPocketPosition:IntArray?=null
    var addBalance:String?=null
    var goRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null
    private var clRootAni:AnimatorSet?=null
    private var ivGoAni:AnimatorSet?=null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun init() {
        super.init()
        // With cancelling turned off, back presses and outside taps do nothing, so the two buttons
        // are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {v->
                ivRedPocketPosition = ViewBounds.getViewRect(v)
            }
            clRoot?.run {
                // The red packet position was captured before this shrink starts, so it reflects
                // the unscaled layout.
                animate().setDuration(300).scaleX(0F).scaleY(0F).setListener(object:AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        callDismiss()
                        // ViewPropertyAnimator keeps its listener for later animate() calls on
                        // this view, so the listener is cleared to stop it firing again.
                        animate().setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                }).start()
            }
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let {v->
                ivRedPocketPosition = ViewBounds.getViewRect(v)
            }
            // Unlike close, go skips the shrink animation and dismisses straight away.
            callDismiss()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.let { cl->
            cl.scaleX = 0F
            cl.scaleY = 0F
            // Scale in from the centre of the given rectangle (x, y, width, height)
            xy?.let {ints->
                cl.pivotX = ints[0].toFloat() + abs(ints[2].toFloat())/2F
                cl.pivotY = ints[1].toFloat() + abs(ints[3].toFloat())/2F
            }
            // onStart can run again when the dialog is shown again, so any previous set is
            // cancelled before a new one writes the same scale values.
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                // Two segments split the 300 ms evenly: 0 to 1.2 in the first 150 ms, then back to
                // 1 in the last 150 ms, which gives an overshoot.
                playTogether(ValueAnimator.ofFloat(0F,1.2F,1F).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        (it.animatedValue as Float).run {
                            clRoot?.scaleX = this
                            clRoot?.scaleY = this
                        }
                    }
                })
                start()
            }
        }
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0F,1.2F,1F).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        (it.animatedValue as Float).run {
                            ivGo?.scaleX = this
                            ivGo?.scaleY = this
                        }
                    }
                },
                ValueAnimator.ofFloat(1F,1.2F,1F).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    // Because this repeats forever, the set never ends by itself, and onStop is
                    // what cancels it.
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener {
                        (it.animatedValue as Float).run {
                            ivGo?.scaleX = this
                            ivGo?.scaleY = this
                        }
                    }
                }
            )
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }
    fun xy(pivot:IntArray){
        xy = pivot
    }

    /**
     * Returns null for both; the dialog's motion comes from the scale animations in this class.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }
}
