/*
 * A FrameLayout panel that shows the user's balance and experience counters, avatar, withdraw
 * button and a next-withdraw hint, and animates rewards as they arrive. refresh() pulls balance,
 * experience and user data through asynchronous DataCenter and UserCenter callbacks and wires the
 * click listeners. showAt() writes the new totals from a MovieTicketBalanceBean, may start a
 * highlighted withdraw guide, and launches icons that fly into a caller-supplied container toward
 * the counter icons. Counter and tip animations are stored per view in runningAnimators, cancelled
 * before a replacement starts, and cancelled together on detach.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.BrandChecker
import unnamed.DimenResolver
import unnamed.DokitPanel
import unnamed.GlideHelper
import unnamed.MovieTicketBalanceBean
import unnamed.NumberFormatter
import unnamed.RoundedViewInfo
import unnamed.StringDecoder
import unnamed.ViewBounds

class DramaBalanceView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DokitPanel {

    /**
     * Vertical start offset, in pixels, for the "+" tip that slides up in playHintAnimations.
     */
    private val dp64: Float by lazy {
        DimenResolver.getDimension(R.dimen.gz_dp_64).toFloat()
    }

    /**
     * Built once and then reused, so removeCallbacks in showWithdrawHint can match and cancel a
     * fade that is still pending.
     */
    private var hideHintTask: Runnable? = null
    /**
     * Set by refresh() from whether bindId is empty; onTicketClick uses it to skip the login
     * request.
     */
    private var isLoggedIn: Boolean = false
    /**
     * Holds at most one AnimatorSet per animated view; a new set for the same view cancels the
     * previous one first.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    /**
     * The view lookups are lazy because property initializers run before init inflates the layout;
     * an eager findViewById would find no children and return null.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }

    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }

    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }

    private val withdrawals by lazy { findViewById<TextView>(R.id.withdrawals) }

    private val tvTicketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title) }

    private val tvNextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left) }
    private val tvNextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right) }

    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }


    /**
     * Its visibility also serves as state: onWithdrawClick picks the withdraw route from it, and
     * onBackPressed consumes back while it is VISIBLE.
     */
    private val guideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2) }

    private val vBalanceNum by lazy { findViewById<View>(R.id.v_balance_num) }

    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }

    /**
     * Anchor views whose on-screen bounds become the start rects of the flying icons when showAt
     * gets no rects.
     */
    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right) }


    /**
     * Pixel sizes for the withdraw-hint digit images: 7dp wide for '.', 14dp wide for other
     * characters, and 22dp tall for all of them.
     */
    private val gz7Dp = DimenResolver.getPixelSize(R.dimen.gz_dp_7)
    private val gz14Dp = DimenResolver.getPixelSize(R.dimen.gz_dp_14)
    private val gz22Dp = DimenResolver.getPixelSize(R.dimen.gz_dp_22)

    /**
     * Inflation has to come first, because every lazy lookup below reads children of this layout.
     */
    init {
        inflate(context, R.layout.gz_drama_balance_2, this)
        // Mode 5 hides the ticket row with INVISIBLE, not GONE, so the row keeps its space and the
        // layout does not shift.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                llTicketNum.visibility = View.INVISIBLE
            } else {
                llTicketNum.visibility = View.VISIBLE
            }
        }

        // The labels are fixed at construction; refresh and successMovieTicketAni assign the two
        // unit labels again in the same way.
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawals.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTicketTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Starts three independent async fetches. Each callback writes only its own views, so the
     * order they return in does not change the result.
     */
    override fun refresh() {
        DataCenter.getInstance().getBalanceInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DataCenter.getInstance().getUserExpAndLevel { _, exp ->
            tvTicketNum.text = exp.toString()
        }

        // A null user leaves the avatar and isLoggedIn as they were.
        UserCenter.instance.fetchUserInfo(true) {
            if (null != it) {
                val head = it.bindId
                // An empty or null bindId counts as logged out and shows the default avatar.
                if (head.isNullOrEmpty()) {
                    isLoggedIn = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)

                } else {
                    isLoggedIn = true
                    val targetUrl = if (it.nickname.isNullOrEmpty()) {
                        it.fallbackName
                    } else {
                        it.nickname
                    }
                    // Glide crops the loaded image into a circle before setting it on the avatar.
                    GlideHelper.getRequestManager(userHeadIv.context)
                        .load(targetUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }
            }
        }

        // Each refresh sets the listeners again; setOnClickListener replaces the old listener, so
        // repeated refreshes do not stack handlers.
        userHeadIv.setOnClickListener { onTicketClick(it) }
        withdrawals.setOnClickListener { onWithdrawClick(it) }
    }


    /**
     * Maps one character of an amount to its digit drawable. Any other character, such as '-' or
     * ',', falls back to the point image, so "12.5" becomes 1, 2, point, 5.
     */
    @DrawableRes
    private fun getNextWithdrawHintRes(c: Char): Int {
        return when (c) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }


    /**
     * Renders the next withdrawable amount as one ImageView per character, fades the hint in, and
     * schedules a fade-out 3000 ms later; a null result does nothing.
     */
    override fun showWithdrawHint() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo {
            if (it != null) {
                val split = it.amount.toCharArray()
                // Clearing first means repeated calls replace the digits instead of appending to
                // them.
                llNextWithdrawHintMiddle.removeAllViews()
                for (i in split.indices) {
                    llNextWithdrawHintMiddle.addView(ImageView(context).apply {
                        // For example, "10.5" gives widths 14+14+7+14 = 49dp, each 22dp tall.
                        layoutParams =
                            LinearLayout.LayoutParams(
                                if (split[i] == '.') gz7Dp else gz14Dp,
                                gz22Dp
                            )
                        scaleType = ImageView.ScaleType.FIT_XY
                        setImageResource(getNextWithdrawHintRes(split[i]))
                    })
                }
                // The runnable is created only on the first call so the same instance can be
                // removed later.
                if (hideHintTask == null) {
                    hideHintTask = Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                    }
                }
                // Removing before posting restarts the 3000 ms timer on each call, so only one
                // fade-out is ever queued.
                llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
                llNextWithdrawHintMiddle.postDelayed(hideHintTask, 3000)
                // The fade-out changes only alpha, so the hint keeps its layout space while it is
                // hidden.
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
            }
        }
    }


    /**
     * Only onWithdrawClick reads this flag.
     */
    override fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    override fun dismiss() {
    }

    /**
     * With showEffect it enables the balance click, shows the guide and finger animation,
     * dismisses the web float window, and starts the highlight 300 ms later; without it, the hint2
     * background returns and the guide is hidden.
     */
    override fun showAt(
        container: ViewGroup?,
        iconRect: IntArray?,
        balanceRect: IntArray?,
        balanceUpdateDataList: MovieTicketBalanceBean
    ) {
        if (balanceUpdateDataList.showEffect) {
            llBalanceNum.isClickable = true
            guideView2.visibility = View.VISIBLE
            fingerGuideView.visibility = View.VISIBLE
            DramaCommonWebView.floatWindow.dismiss()
            // The highlight is delayed 300 ms through guideView2's message queue.
            guideView2.postDelayed({
                startSuccessAnimation()
            }, 300)
        } else {
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = View.GONE
        }
        // Without caller rects, ivAniRight's bounds become the ticket start and ivAniLeft's the
        // balance start, but only when showTicketFly is set; otherwise the caller's rects, null or
        // not, are passed on.
        if (iconRect == null && balanceRect == null && balanceUpdateDataList.showTicketFly) {
            val ivAniLeftRect = ViewBounds.getViewRect(ivAniLeft)
            successMovieTicketAni(
                container,
                ViewBounds.getViewRect(ivAniRight),
                ivAniLeftRect,
                balanceUpdateDataList
            )
        } else {
            successMovieTicketAni(container, iconRect, balanceRect, balanceUpdateDataList)
        }
    }

    /**
     * Switches the background to hint3, gives the guide the rounded info around llBalanceNum,
     * shows it, and plays the Lottie finger.
     */
    private fun startSuccessAnimation() {
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        guideView2.setDramaHolder(dramaHolderBUIDone2)
        guideView2.showGuide()
        fingerGuideView.playAnimation()
    }

    /**
     * Reverses the showEffect branch of showAt, so later withdraw clicks take the default route
     * and back presses are no longer consumed.
     */
    private fun hideWithdrawGuide() {
        guideView2.visibility = View.GONE
        fingerGuideView.apply {
            cancelAnimation()
            visibility = View.GONE
        }
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        llBalanceNum.isClickable = false
    }

    /**
     * Writes the final totals at once, then runs the counter and flying animations only when a
     * container is supplied.
     */
    private fun successMovieTicketAni(
        container: ViewGroup?,
        iconRect: IntArray?,
        balanceRect: IntArray?,
        bean: MovieTicketBalanceBean
    ) {
        // These are vars because a zero award sets them to null, which suppresses that icon's
        // flight in startIvMoveTickectBalanceAni.
        var ivTicketNumPositon: IntArray? = ViewBounds.getViewRect(ivTicketNum)
        var calculateRect2: IntArray? = ViewBounds.getViewRect(ivBalanceNum)
        // The final balance is shown at once; playHintAnimations then counts up to it from the
        // pre-award value.
        tvBalanceNum.text = bean.balance.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+" + bean.ticketBalanceShow
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+" + bean.awardExp
        tvTicketNum.text = bean.userExp.toString()
        if (container != null) {
            if (bean.awardExp > 0) {
                llTicketNum.visibility = View.VISIBLE
                // With an empty start text and a null TextView, this call only pulses the icon and
                // floats the tip; the experience number stays at bean.userExp as set above.
                playHintAnimations(llTicketNum, ivTicketNum, null, "", bean.awardExp.toString(), llExpAddTip, "")
            } else {
                ivTicketNumPositon = null
            }
            if (bean.awardBalance > 0.0) {
                // The count starts at balance minus awardBalance, so balance 3.5 with award 0.5
                // starts from 3.0 as formatted by NumberFormatter.formatDouble.
                playHintAnimations(
                    llBalanceNum, ivBalanceNum, tvBalanceNum,
                    NumberFormatter.formatDouble(
                        NumberFormatter.subtractDouble(
                            bean.balance,
                            bean.awardBalance
                        )
                    ), bean.ticketBalanceShow, llBalanceAddTip, ""
                )
            } else {
                calculateRect2 = null
            }

            // Within this class, the flying views added to the container are removed only by this
            // call.
            container.removeAllViews()
            // Three launches staggered by 0, 100 and 200 ms. Each adds its own views, giving a
            // trail of three icons per target.
            startIvMoveTickectBalanceAni(iconRect, balanceRect, ivTicketNumPositon, container, container, calculateRect2, 0)
            startIvMoveTickectBalanceAni(iconRect, balanceRect, ivTicketNumPositon, container, container, calculateRect2, 100)
            startIvMoveTickectBalanceAni(iconRect, balanceRect, ivTicketNumPositon, container, container, calculateRect2, 200)
        }
    }

    /**
     * expContainer serves only as the map key. The icon pulses 1 to 1.2 to 1 over 100 ms, twice
     * (repeatCount 1), after 500 ms, while the text counts for 200 ms with no delay.
     */
    private fun playHintAnimations(
        expContainer: View,
        expIcon: View,
        ticketText: TextView?,
        ticketNumText: String,
        addText: String,
        addIcon: View?,
        unit: String
    ) {
        // Cancelling the earlier set keeps two sets from writing scale and text to the same views
        // at once.
        runningAnimators[expContainer]?.cancel()
        val expAnimation = AnimatorSet()
        val scaleX = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener { novascaleView(expIcon, it) }
        }
        val feedback = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            // Android calls onAnimationEnd after a cancel too, so the final text is written even
            // when a newer call interrupts this one.
            addListener(TextAnimationEndListener(ticketNumText, addText, ticketText, unit))
            addUpdateListener {
                animateNumberText(ticketNumText, addText, ticketText, unit, it)
            }
        }
        expAnimation.playTogether(scaleX, feedback)
        runningAnimators[expContainer] = expAnimation
        expAnimation.start()

        // The tip is reset to transparent and 64dp low. After 400 ms it fades in over 100 ms,
        // rises over 1000 ms and fades out over 100 ms, 1600 ms in all; it stays VISIBLE with
        // alpha 0.
        if (addIcon != null) {
            addIcon.apply {
                alpha = 0f
                visibility = View.VISIBLE
                translationY = dp64
            }

            // The tip has its own map entry, so it is cancelled separately from the counter set.
            runningAnimators[addIcon]?.cancel()
            val addAnim = AnimatorSet()
            val fadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { novaAlpha(addIcon, it) }
            }
            val moveUp = ValueAnimator.ofFloat(dp64, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { novatranslationY(addIcon, it) }
            }
            val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { novaAlphaOut(addIcon, it) }
            }
            addAnim.playSequentially(fadeIn, moveUp, fadeOut)
            addAnim.startDelay = 400
            runningAnimators[addIcon] = addAnim
            addAnim.start()
        }
    }

    /**
     * Rects are read as [x, y, width, height]. The flying view takes the start rect's size and is
     * moved by translation from the container's origin to those coordinates, then slides so its
     * center meets the target's center while scaling from 1 to 0. A null start or target rect
     * skips that icon.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        balanceRect: IntArray?,
        ivTicketNumPositon: IntArray?,
        container: ViewGroup,
        flAni: ViewGroup,
        calculateRect2: IntArray?,
        startDelay: Long
    ) {
        if (ivMoveTickectLocation != null && ivTicketNumPositon != null) {
            // The ticket view is built inside the mode callback, so it may be added to the
            // container after the envelope view.
            OperateModeUtil.getInstance().getOperateMode { mode ->
                val ticketView = ImageView(container.context)
                val ticketParams = FrameLayout.LayoutParams(
                    ivMoveTickectLocation[2], ivMoveTickectLocation[3]
                )
                ticketView.scaleType = ImageView.ScaleType.FIT_XY

                // Modes 4 and 5 fly the experience icon instead of the ticket icon.
                if (mode == 4 || mode == 5) {
                    ticketView.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    ticketView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }

                flAni.addView(ticketView, ticketParams)
                val startX = ivMoveTickectLocation[0].toFloat()
                // Centering on the target: target x 100, width 40, flying width 60 gives 100 - (60
                // - 40) / 2 = 90, so both centers sit at 120; scaling uses the default center
                // pivot, so the view stays centered as it shrinks.
                val ticketLeft =
                    (ivTicketNumPositon[0] - (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f).toFloat()
                val startY = ivMoveTickectLocation[1].toFloat()
                val ticketTop =
                    (ivTicketNumPositon[1] - (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f).toFloat()
                ticketView.translationX = startX
                ticketView.translationY = startY
                val ticketAction = AnimatorSet()
                val animators = ArrayList<Animator>()
                animators.add(ValueAnimator.ofFloat(startX, ticketLeft).apply {
                    // X uses a strong overshoot and Y stays linear, so the ticket swings past the
                    // target horizontally on its way in.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800
                    addUpdateListener {
                        ticketView.translationX = it.animatedValue as Float
                    }
                })
                animators.add(ValueAnimator.ofFloat(startY, ticketTop).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener {
                        ticketView.translationY = it.animatedValue as Float
                    }
                })
                animators.add(ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener {
                        ticketView.scaleX = it.animatedValue as Float
                        ticketView.scaleY = it.animatedValue as Float
                    }
                })
                ticketAction.playTogether(*animators.toTypedArray())
                ticketAction.startDelay = startDelay
                ticketAction.start()
            }
        }
        // The envelope uses the same centering math, but it runs for 500 ms with a mild overshoot
        // of tension 1.
        if (balanceRect != null && calculateRect2 != null) {
            val envelopeView = ImageView(container.context)
            val envelopeParams = FrameLayout.LayoutParams(
                balanceRect[2], balanceRect[3]
            )
            envelopeView.scaleType = ImageView.ScaleType.FIT_XY
            envelopeView.setImageResource(R.drawable.hh_drama_detail_red_pocket)

            flAni.addView(envelopeView, envelopeParams)
            val startX = balanceRect[0].toFloat()
            val ticketLeft = (calculateRect2[0] -
                    (balanceRect[2] - calculateRect2[2]) / 2f).toFloat()
            val startY = balanceRect[1].toFloat()
            val ticketTop =
                (calculateRect2[1] -
                        (balanceRect[3] - calculateRect2[3]) / 2f).toFloat()
            envelopeView.translationX = startX
            envelopeView.translationY = startY
            val envelopeAnim = AnimatorSet()
            val envelopeAction = ValueAnimator.ofFloat(startX, ticketLeft).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 500
                addUpdateListener {
                    envelopeView.translationX = it.animatedValue as Float
                }
            }
            val envelopeMoveAction = ValueAnimator.ofFloat(startY, ticketTop).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    envelopeView.translationY = it.animatedValue as Float
                }
            }
            val envelopeMoveFadeAction = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    envelopeView.scaleX = it.animatedValue as Float
                    envelopeView.scaleY = it.animatedValue as Float
                }
            }
            envelopeAnim.playTogether(
                envelopeAction, envelopeMoveAction, envelopeMoveFadeAction
            )
            envelopeAnim.startDelay = startDelay
            envelopeAnim.start()
        }
    }

    /**
     * It is lazy so llBalanceNum is looked up after inflation; the four pixel values go to
     * RoundedViewInfo as they stand.
     */
    private val dramaHolderBUIDone2 by lazy {
        RoundedViewInfo(
            llBalanceNum, intArrayOf(
                DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                DimenResolver.getPixelSize(R.dimen.gz_dp_26),
                DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                DimenResolver.getPixelSize(R.dimen.gz_dp_26)
            )
        )
    }

    /**
     * Starts true, so withdraw clicks work until setTouchable(false) is called.
     */
    private var touchable = true

    /**
     * When touchable and an Activity can be found, a visible guide routes to jumpToWithDraw(it,
     * true) and hides the guide, so the next click takes the default route; the click is tracked
     * in every case.
     */
    @SensorsDataInstrumented
    private fun onWithdrawClick(view: View) {
        if (touchable) {
            ActivityUtils.getActivityByContext(context)?.let {
                if (guideView2.visibility == View.VISIBLE) {
                    DramaRouterPath.jumpToWithDraw(it, true)
                    hideWithdrawGuide()
                } else {
                    DramaRouterPath.jumpToWithDrawDefault(it)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onTicketClick(view: View) {
        if (isLoggedIn) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return
        }

        val litag = ComponentManager.getInstance().getAppService().getAppInfo().getChannel()
        val shouldLogout =
            BrandChecker.isPrimaryBrand(context) && (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == litag)
        if (shouldLogout) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            UserCenter.instance.requestLogin { refresh() }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    companion object {

        /**
         * Shows startText plus endText multiplied by the animated fraction, forced to the length
         * of startText so the width does not jitter. A sum of "3.2" against start "3.00" is padded
         * to "3.20"; "3.253" is cut to "3.25". An empty startText does nothing.
         */
        private fun animateNumberText(
            startText: String,
            endText: String,
            target: TextView?,
            unit: String,
            animator: ValueAnimator
        ) {
            if (!TextUtils.isEmpty(startText)) {
                // The animated Float is passed as its string form, for example "0.5", to
                // NumberFormatter.multiplyDecimal.
                val i = animator.animatedValue.toString()
                val mul = NumberFormatter.multiplyDecimal(endText, i)
                val result = NumberFormatter.addFormatted(startText, mul.toString())
                var adjustedResult = result
                val lengthDiff = startText.length - result.length

                if (lengthDiff > 0) {
                    for (index in 0 until lengthDiff) {
                        adjustedResult += "0"
                    }
                } else {
                    adjustedResult = adjustedResult.substring(0, startText.length)
                }
                target?.text = adjustedResult + unit
            }
        }

        /**
         * These helpers each copy the animator's current Float onto one view property, so the
         * animators above stay short.
         */
        private fun novaAlphaOut(addIcon: View, valueAnimator: ValueAnimator) {
            addIcon.alpha = valueAnimator.animatedValue as Float
        }

        private fun novascaleView(
            view: View,
            valueAnimator: ValueAnimator
        ): Unit {
            view.scaleX = valueAnimator.animatedValue as Float
            view.scaleY = valueAnimator.animatedValue as Float
        }

        private fun novaAlpha(
            view: View,
            valueAnimator: ValueAnimator
        ): Unit {
            view.alpha = valueAnimator.animatedValue as Float
        }

        private fun novatranslationY(
            view: View,
            valueAnimator: ValueAnimator
        ): Unit {
            view.translationY = valueAnimator.animatedValue as Float
        }
    }

    /**
     * Writes the final counter text when the count animation ends, including when it ends through
     * a cancel.
     */
    private class TextAnimationEndListener(
        private val startText: String,
        private val addText: String,
        private val target: TextView?,
        private val unit: String
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            target?.text =
                startText + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addText + unit

        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * The guide is not hidden here, so back stays consumed until hideWithdrawGuide, or a showAt
     * without showEffect, hides it.
     */
    override fun onBackPressed(): Boolean {
        //响应消费 返回事件
        return guideView2.visibility == View.VISIBLE
    }

    /**
     * Cancels every stored set; the map keeps its entries, so a later playHintAnimations cancels
     * the finished set again and replaces it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach { (view, animator) ->
            animator.cancel()
        }
    }
}
