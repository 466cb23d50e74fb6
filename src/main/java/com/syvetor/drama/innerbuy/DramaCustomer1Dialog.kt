/*
 * A full-screen overlay with two panels that slide up from the bottom. bindItem shows the first
 * panel, whose button swaps to the second panel. The second panel's button unlocks after a
 * three-second countdown and then runs the callback given to show. Each panel hosts a fragment
 * obtained through ARouter and placed into the activity passed to show, so show must run before
 * bindItem for the second fragment and the navigation bar color to apply. hideWithAnimation slides
 * whichever panel is visible back down.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.DimenResolver
import unnamed.UserInfo3
import unnamed.SensorsEventTracker
import unnamed.StringDecoder

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Holds the goods item from bindItem and passes it unchanged to every tracking call; null is
     * allowed and only skips loading the second panel's fragment.
     */
    private var innerBuyCallback: UserInfo3.MemberInfo.MemberGoods? = null
    private val viewOne: View by lazy { findViewById(R.id.view_one) }
    private val viewOneTitle: TextView by lazy { findViewById(R.id.view_one_title) }
    private val viewTwoTitle: TextView by lazy { findViewById(R.id.view_two_title) }
    private val viewOneButton: TextView by lazy { findViewById(R.id.view_one_button) }
    private val oneVClose: View by lazy { findViewById(R.id.one_v_close) }
    private val viewTwo: View by lazy { findViewById(R.id.view_two) }
    private val viewTwoButton: TextView by lazy { findViewById(R.id.view_two_button) }
    private val twoVClose: View by lazy { findViewById(R.id.two_v_close) }
    /**
     * Set by show and run when the confirm button is tapped after the countdown ends.
     */
    private var finishCallback: Runnable? = null

    /**
     * Set by show; while it is null, bindItem places no second fragment and no navigation bar
     * color is changed.
     */
    private var activity: FragmentActivity? = null
    private var sourceTag: String? = null

    init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Makes the overlay consume touches, so they do not reach the views beneath it while it is
        // shown.
        isClickable = true
        oneVClose.setOnClickListener {
            hideWithAnimation()
        }
        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Swaps to the second panel without animation and restarts the countdown from three,
        // dimming the confirm button to half alpha until the count reaches zero.
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            SensorsEventTracker.trackPageClick(innerBuyCallback, sourceTag)
            remainingSeconds = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            // Taps before the countdown ends are ignored; at zero the overlay hides at once,
            // without the slide animation.
            if (remainingSeconds == 0) {
                visibility = INVISIBLE
                finishCallback?.run()
                SensorsEventTracker.trackPageShow(innerBuyCallback, sourceTag)
            }
        }
        twoVClose.setOnClickListener {
            hideWithAnimation()
        }

        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        visibility = INVISIBLE
    }

    private val countdownHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Counts down from 3: ticks at about 1, 2 and 3 seconds give 2, 1 and 0, and only 0 enables
     * the confirm button.
     */
    private var remainingSeconds = 3

    // Ticks once per second; the confirm button only works after the count reaches zero.
    private fun updateCountdown() {
        if (remainingSeconds == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainingSeconds +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Drops any pending tick first, so tapping the first button again restarts from three
            // instead of running two countdowns at double speed.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                remainingSeconds--
                updateCountdown()
            }, 1000)
        }
    }

    fun show(activity: FragmentActivity, finishCallback: Runnable) {
        this.finishCallback = finishCallback
        this.activity = activity
        // The cast throws if navigation returns anything other than a Fragment;
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state.
        val userFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.userBasePath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().replace(R.id.view_one_webView, userFragment).commitAllowingStateLoss()
    }

    fun bindItem(item: UserInfo3.MemberInfo.MemberGoods?, sourceTag: String) {
        this.innerBuyCallback = item
        this.sourceTag = sourceTag
        // With a null item the second panel's container is left as it was, yet the overlay is
        // still shown.
        if (item != null) {
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.generateRewardPath(item.commodityId)
            ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.view_two_webView, fragment)?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // The first panel starts gz_dp_400 down and slides up to 0 over 300 ms; the second panel
        // is reset to 0 because a hide may have moved it down by its height.
        viewOne.translationY = DimenResolver.getDimension(R.dimen.gz_dp_400)
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.run {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        viewOne.animate().cancel()
        // A view's animator keeps its listener between uses, so clearing it stops an earlier hide
        // listener from making the overlay invisible when this slide-in ends.
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()
        SensorsEventTracker.trackPageStart(innerBuyCallback, this.sourceTag)
    }

    fun hideWithAnimation(): Boolean {
        // Returns true only when a slide-down was started; false means the overlay was already
        // hidden or neither panel was visible.
        if (visibility == VISIBLE) {
            // The second panel is checked first because tapping the first button hides the first
            // panel and shows this one.
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // Slides down by its own measured height; the overlay is hidden and the navigation
                // bar is turned black only when the animation ends.
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(
                                    this,
                                    ContextCompat.getColor(context, R.color.color_000000)
                                )
                            }
                        }
                    }).start()
                return true
            }
            if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                // Returns the first panel to the same gz_dp_400 offset it started from in
                // bindItem.
                viewOne.animate().translationY(DimenResolver.getDimension(R.dimen.gz_dp_400)).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(
                                    this,
                                    ContextCompat.getColor(context, R.color.color_000000)
                                )
                            }
                        }
                    }).start()
                return true
            }
        }
        return false
    }
}
