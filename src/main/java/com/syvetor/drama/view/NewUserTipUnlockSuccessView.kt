/*
 * Full-screen overlay that inflates a tip layout into itself, logs to analytics when it is shown
 * and when its close button is tapped, and leaves removal to an external listener. The host should
 * set dismissListener before the close button is tapped, or the tap only logs. Construction also
 * sets the hosting activity's navigation bar color.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleRes) {
    var dismissListener: DismissListener? = null

    /**
     * These lazy lookups read contentView, so they work only after init has inflated the layout.
     */
    private val tipRootCl: ViewGroup? by lazy {
        contentView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val closeV: View? by lazy {
        contentView.findViewById<View>(R.id.close_v)
    }
    private val animatorView: KSNewUserTipAnimatorView by lazy {
        contentView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }

    private lateinit var contentView: View

    private fun getActivity(): Activity? {
        // Falls back to ActivityUtils when the context is a wrapper rather than an Activity; a
        // null result leaves the navigation bar unchanged.
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    fun setAnimatorTopMargin(top: Int) {
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        // Subtracts the stroke width so the stroke's outer edge meets top: top 100 with
        // strokeWidth 4 gives a margin of 96.
        layoutParams.topMargin = (top - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so contentView is this
        // view and its lookups search the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)

        // Consume clicks on the tip body so they don't reach views underneath
        tipRootCl?.setOnClickListener {}
        // The tap is logged first, then the listener is told, and it is expected to remove this
        // view.
        closeV?.setOnClickListener {
            AnalyticsTracker.trackPopupButton(
                DramaItem().apply {
                    dramaSourceType = 2
                },
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            notifyDismiss()
        }

        getActivity()?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    fun notifyDismiss() {
        dismissListener?.onDismiss(this)
    }

    interface DismissListener {
        fun onDismiss(selfView: View)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so re-adding the view logs another display.
        AnalyticsTracker.trackPopupName(
            DramaItem().apply {
                dramaSourceType = 2
            },
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
