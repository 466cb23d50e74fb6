/*
 * Plays two looping effects inside a FrameLayout that inflates its own layout: an image sliding
 * diagonally across itself and a Lottie animation. startAnimation creates each on first use and
 * restarts both on every call; stopAnimation clears the image animation and cancels Lottie
 * playback.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as root attaches the layout here, so contentView is this view and the
     * lookups search its children.
     */
    private val contentView: View? = LayoutInflater.from(
        context
    ).inflate(R.layout.gz_drama_light_animator_view, this)
    private var animation: Animation? = null
    private val lightImage: ImageView? by lazy { contentView?.findViewById<ImageView>(R.id.light_iv) }
    private var lottieView: LottieAnimationView? = null

    fun stopAnimation() {
        lightImage?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun startAnimation() {
        if (animation == null) {
            // Offsets are relative to the image's size: it moves from one width left and one
            // height up to one width right and one height down.
            animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
            animation?.apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        lightImage?.startAnimation(animation)
        // The Lottie asset is chosen only on the first call, so a later change to
        // UserUtil.guideStatus does not switch it.
        if (lottieView == null) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                if (UserUtil.guideStatus == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
        lottieView?.playAnimation()
    }
}
