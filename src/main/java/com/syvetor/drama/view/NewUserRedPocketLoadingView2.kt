/*
 * Inflates a loading layout into this FrameLayout, swallows clicks on it, and lets callers start
 * its Lottie animation. The child views are looked up lazily from the inflated root, so each
 * lookup happens only after init has assigned it.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import unnamed.StringDecoder

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    var onStateChanged: ((isShow: Boolean) -> Unit)? = null
    private lateinit var rootView: View
    /**
     * The lazy lookup must not run before init assigns rootView, or the lateinit access throws.
     */
    private val lottieAnimationView: LottieAnimationView? by lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val descView: TextView? by lazy { rootView.findViewById<TextView>(R.id.tv_desc) }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    init {
        // Because attachToRoot is true, inflate returns this FrameLayout itself, so the click
        // listener below is set on this view.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Consume clicks so they do not reach the views underneath
        rootView.setOnClickListener { }
        descView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun getActivity(): Activity? {
        // Uses the context directly when it is an Activity; otherwise asks ActivityUtils to
        // resolve one from the context.
        val activity = (if (context is Activity) context as Activity else null) ?: run {
            ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    fun playAnimation() {
        // This does nothing if the layout has no lottie_animation_view.
        lottieAnimationView?.playAnimation()
    }

}
