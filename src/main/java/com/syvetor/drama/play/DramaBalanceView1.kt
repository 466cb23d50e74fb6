/*
 * Shows two animated counter rows, a ticket row and a balance row, and flies icons from given
 * screen positions into those rows inside a host container. showAt is the entry point: it may post
 * a PlayerExitEvent, then asks OperateModeUtil for the mode and, in the callback, fills the row
 * texts and icons from the MovieTicketBalanceBean by mode and user type. It then starts a count-up
 * animation through playBalanceAnimation for each row whose award is positive, and launches the
 * flying icons. runningAnimators maps each animated view to its AnimatorSet, so restarting a row
 * first cancels the previous run, and detaching from the window cancels all of them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DimenResolver
import unnamed.DokitPanel
import unnamed.MovieTicketBalanceBean
import unnamed.NumberFormatter
import unnamed.PlayerExitEvent
import unnamed.StringDecoder
import unnamed.ViewBounds

class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DokitPanel {

    // 64dp转px
    private val dp64Px by lazy { DimenResolver.getDimension(R.dimen.gz_dp_64) }
    /**
     * Keyed by the view whose animation is running; an entry is replaced on the next run for that
     * view and is never removed, so a cancel here may hit an already finished set.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    /**
     * Each lookup runs on first access, which must come after the inflate in init; touching one
     * earlier would return null into a non-null type and throw.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit) }

    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }

    /**
     * Tip rows that slide up beside a counter after an increase; playBalanceAnimation makes them
     * visible and animates them.
     */
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }

    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }

    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }

    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit) }

    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }

    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }

    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }

    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }

    private val ivAniLeft: View by lazy { findViewById(R.id.iv_ani_left) }
    private val ivAniRight: View by lazy { findViewById(R.id.iv_ani_right) }
    /**
     * Its on-screen rect becomes the red pocket's start point when the bean asks to start from the
     * center.
     */
    private val ivAniCenter: View by lazy { findViewById(R.id.iv_ani_center) }

    init {
        // Inflates the layout into this view, so the lazy findViewById calls below resolve against
        // it.
        View.inflate(context, R.layout.gz_drama_balance_1, this)
        // Default unit labels; showAt overwrites them for the branch it takes.
        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 播放余额数值动画
     * @param startAlphaView 起始的Alpha变化的View
     * @param startScaleView 起始的Scale变化的View
     * @param startNum 起始的文本
     * @param endNum 增加的数值
     * @param balanceAddTipView 完成后提示增加余额的文本
     */
    private fun playBalanceAnimation(
        startAlphaView: View, startScaleView: View,
        textView: TextView, startNum: String, endNum: String,
        balanceAddTipView: View?, unit: String
    ) {
        // Stops any run still going on this row, so two count-ups never write the same text view
        // at once.
        runningAnimators[startAlphaView]?.cancel()
        val animatorSet = AnimatorSet()
        // Only made visible here; the fade-out below leaves the row at alpha 0 rather than hiding
        // it.
        startAlphaView.visibility = View.VISIBLE
        // Timeline of the four animators: fade in over 0–150 ms, pulse at 500–700 ms, count-up
        // over 0–200 ms, fade out at 1800–1950 ms.
        animatorSet.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener {
                    startAlphaView.alpha = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                startDelay = 500
                duration = 100
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    startScaleView.scaleX = scale
                    startScaleView.scaleY = scale
                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : AnimatorListenerAdapter() {
                    @SuppressLint("")
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Runs after the last update frame and writes the full, untrimmed sum, so
                        // the final text does not depend on the length trimming done during the
                        // count-up.
                        val balanceText = NumberFormatter.addFormatted(startNum, endNum)
                        textView.text = "$balanceText$unit"
                    }
                })
                addUpdateListener {
                    updateCountText(startNum, endNum, textView, unit, it)
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1800
                duration = 150
                addUpdateListener {
                    startAlphaView.alpha = it.animatedValue as Float
                }
            }
        )
        runningAnimators[startAlphaView] = animatorSet
        animatorSet.start()

        // Callers in this file pass "" as the unit, so the counter text has no suffix; the tip is
        // reset to transparent and 64dp lower before each run.
        if (balanceAddTipView != null) {
            balanceAddTipView.alpha = 0f
            balanceAddTipView.visibility = View.VISIBLE
            balanceAddTipView.translationY = dp64Px
            runningAnimators[balanceAddTipView]?.cancel()
            // Sequence after a 400 ms delay: fade in 100 ms, slide up to its layout position over
            // 1000 ms, fade out 100 ms, ending at 1600 ms.
            AnimatorSet().apply {
                startDelay = 400
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener {
                            balanceAddTipView.alpha = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(dp64Px, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 1000
                        addUpdateListener {
                            balanceAddTipView.translationY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener {
                            balanceAddTipView.alpha = it.animatedValue as Float
                        }
                    }
                )
                runningAnimators[balanceAddTipView] = this
                start()
            }
        }
    }

    // 按动画进度显示当前数值，长度补零或截断到起始文本的长度
    private fun updateCountText(
        startNum: String,
        endNum: String,
        textView: TextView,
        unit: String,
        animator: ValueAnimator
    ) {
        // The animated value is the float fraction, for example 0.5, passed on as text to
        // NumberFormatter.multiplyDecimal.
        val distance = animator.animatedValue.toString()
        var endBalanceText = NumberFormatter.addFormatted(
            startNum,
            NumberFormatter.multiplyDecimal(endNum, distance).toString()
        )
        // Example: if startNum is "12.50" and the sum comes back as "12.5", diff is 1 and one "0"
        // is appended, giving "12.50" so the text width stays steady.
        val diff = startNum.length - endBalanceText.length
        if (diff > 0) {
            for (i in 0 until diff) {
                endBalanceText += "0"
            }
        } else {
            // Also taken when diff is 0, where the substring keeps the whole text; a longer result
            // such as "12.875" for a 5-character start becomes "12.87".
            endBalanceText = endBalanceText.substring(0, startNum.length)
        }
        textView.text = "$endBalanceText$unit"
    }

    override fun dismiss() {
    }

    override fun setTouchable(touchable: Boolean) {
    }

    /**
     * Returning false leaves the back press to the caller; this panel never consumes it.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun refresh() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the row and tip animators are in the map; the flying-icon sets started in showAt
        // are not cancelled here.
        runningAnimators.forEach {
            it.value.cancel()
        }
    }

    override fun showAt(
        container: ViewGroup?,
        viewScreenBounds: IntArray?,
        viewScreenRect: IntArray?,
        ticket: MovieTicketBalanceBean
    ) {
        // Posted before any layout work and independent of the rest of this method.
        if (ticket.shouldExitPlayer) {
            EventBus.getDefault().post(PlayerExitEvent())
        }

        // 电影票飞行动画的起点
        var moveTicketStart: IntArray? = viewScreenBounds
        // 红包飞行动画的起点
        var redPocketStart: IntArray? = viewScreenRect

        // All view updates and animations happen inside this callback, so they run when
        // getOperateMode delivers the mode; the start arrays are captured as mutable vars, hence
        // the !! uses later.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            // 电影票飞行动画的终点
            var moveTicketEnd: IntArray? = null
            // 红包飞行动画的终点
            var redPocketEnd: IntArray? = null

            // Modes other than 4 and 5 split further by user type; modes 4 and 5 go to the last
            // branch, which shows balance and experience.
            if (mode != 4 && mode != 5) {
                redPocketEnd = ViewBounds.getViewRect(ivTicketNum)
                moveTicketEnd = ViewBounds.getViewRect(ivBalanceNum)
                val userType = DataCenter.getInstance().getUserType()
                // Users who are none of natural, audit or restricted get both rows: tickets in the
                // ticket row and balance in the balance row, with the flight targets swapped to
                // match.
                if (!UserUtil.isNaturalUser(userType) && !UserUtil.isAuditUser(userType) &&
                    !UserUtil.isRestrictedUser(userType)
                ) {
                    moveTicketEnd = ViewBounds.getViewRect(ivTicketNum)
                    redPocketEnd = ViewBounds.getViewRect(ivBalanceNum)
                    tvBalanceNum.text = ticket.balance.toString()
                    tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.text = "+${ticket.ticketBalanceShow}"
                    tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.setTextColor(
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    tvExpAdd.text = "+${ticket.awardMovieTickets}"
                    tvExpAddUnit.visibility = View.VISIBLE
                    // The row shows the count before the award; for example movieTicket 12 and
                    // award 3 show 9, and the animation counts up to 12.
                    tvTicketNum.text = (ticket.movieTicket - ticket.awardMovieTickets).toString()
                    tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    if (ticket.awardMovieTickets > 0) {
                        playBalanceAnimation(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            (ticket.movieTicket - ticket.awardMovieTickets).toString(),
                            ticket.awardMovieTickets.toString(),
                            llExpAddTip,
                            ""
                        )
                    } else {
                        // With no ticket award, the ticket icon has no target and does not fly.
                        moveTicketEnd = null
                    }

                    // The balance counts up from balance minus awardBalance by ticketBalanceShow,
                    // formatted through NumberFormatter.
                    if (ticket.awardBalance > 0.0) {
                        playBalanceAnimation(
                            llBalanceNum,
                            ivBalanceNum,
                            tvBalanceNum,
                            NumberFormatter.formatDouble(
                                NumberFormatter.subtractDouble(ticket.balance, ticket.awardBalance)
                            ),
                            ticket.ticketBalanceShow,
                            llBalanceAddTip,
                            ""
                        )
                    } else {
                        // Without a balance award, the red pocket icon does not fly.
                        redPocketEnd = null
                    }
                } else {
                    // For natural, audit and restricted users, only the ticket row is used,
                    // repurposed to show the balance with the red pocket icon; the ticket flight
                    // is dropped and the balance row is left as laid out.
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    tvTicketNum.text = ticket.balance.toString()
                    tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvExpAdd.text = "+${ticket.ticketBalanceShow}"
                    tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    moveTicketEnd = null

                    if (ticket.awardBalance > 0.0) {
                        playBalanceAnimation(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            NumberFormatter.formatDouble(
                                NumberFormatter.subtractDouble(ticket.balance, ticket.awardBalance)
                            ),
                            ticket.ticketBalanceShow,
                            llExpAddTip,
                            ""
                        )
                    } else {
                        redPocketEnd = null
                    }

                    // Moves the red pocket's start from the passed viewScreenRect to the center
                    // view's rect.
                    if (ticket.startFromCenter) {
                        redPocketStart = ViewBounds.getViewRect(ivAniCenter)
                    }
                }
            } else {
                // Modes 4 and 5: the ticket row shows balance with the red pocket, and the balance
                // row shows experience with the exp icon; the red pocket flies to the ticket row
                // and the second icon to the balance row.
                redPocketEnd = ViewBounds.getViewRect(ivTicketNum)
                moveTicketEnd = ViewBounds.getViewRect(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                tvTicketNum.text = ticket.balance.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+${ticket.ticketBalanceShow}"
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${ticket.awardExp}"
                tvBalanceAdd.setTextColor(
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                // The start value is userExp minus awardExp; for example 150 and 20 show 130, then
                // count up to 150.
                tvBalanceNum.text = (ticket.userExp - ticket.awardExp).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""

                // The experience row animates only for a positive award; otherwise the second
                // flying icon has no target.
                if (ticket.awardExp > 0L) {
                    playBalanceAnimation(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        (ticket.userExp - ticket.awardExp).toString(),
                        ticket.awardExp.toString(),
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    moveTicketEnd = null
                }

                if (ticket.awardBalance > 0.0) {
                    playBalanceAnimation(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        NumberFormatter.formatDouble(
                            NumberFormatter.subtractDouble(ticket.balance, ticket.awardBalance)
                        ),
                        ticket.ticketBalanceShow,
                        llExpAddTip,
                        ""
                    )
                } else {
                    redPocketEnd = null
                }
            }

            // Nothing flies when no container is given; the row animations above still run.
            container?.run {
                // Clears icons left from an earlier call; icons added below stay in the container
                // at scale 0 until this runs again.
                container?.removeAllViews()

                // 在容器中放入飞行的图标，从起点移动并缩小到终点
                fun startIvMoveTickectBalanceAni(startDelay: Long) {
                    if (moveTicketStart != null && moveTicketEnd != null) {
                        // Reads the mode again to pick the drawable: a ticket outside modes 4 and
                        // 5, the exp icon inside them.
                        OperateModeUtil.getInstance().getOperateMode { currentMode ->
                            val moveTicketView = ImageView(context)
                            // The rect arrays are read as x, y, width and height: the icon takes
                            // the start size, and its translation is set straight from x and y, so
                            // the container's origin must match the rects' coordinate space.
                            val params = FrameLayout.LayoutParams(moveTicketStart!![2], moveTicketStart!![3])
                            moveTicketView.scaleType = ImageView.ScaleType.FIT_XY
                            if (currentMode != 4 && currentMode != 5) {
                                moveTicketView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                            } else {
                                moveTicketView.setImageResource(R.drawable.hh_drama_detail_exp)
                            }
                            addView(moveTicketView, params)
                            val startX = moveTicketStart!![0].toFloat()
                            // Centers the start-sized icon on the target, since scaling pivots on
                            // the view center; start x 100 width 80 and target x 300 width 40 give
                            // endX 280, centered at 320.
                            val endX = moveTicketEnd!![0] - (moveTicketStart!![2] - moveTicketEnd!![2]) / 2f
                            val startY = moveTicketStart!![1].toFloat()
                            val endY = moveTicketEnd!![1] - (moveTicketStart!![3] - moveTicketEnd!![3]) / 2f
                            moveTicketView.translationX = startX
                            moveTicketView.translationY = startY
                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(
                                ValueAnimator.ofFloat(startX, endX).apply {
                                    // Overshoot on the horizontal axis only, so the icon swings
                                    // past the target sideways while descending linearly.
                                    interpolator = OvershootInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        moveTicketView.translationX = it.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(startY, endY).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        moveTicketView.translationY = it.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(1f, 0f).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        val scale = it.animatedValue as Float
                                        moveTicketView.scaleX = scale
                                        moveTicketView.scaleY = scale
                                    }
                                }
                            )
                            // Lets the three calls below stagger their copies of the icon.
                            animatorSet.startDelay = startDelay
                            animatorSet.start()
                        }
                    }
                    // Same centering and shrink as the ticket icon, but over 500 ms, always with
                    // the red pocket drawable and without re-reading the mode.
                    if (redPocketStart != null && redPocketEnd != null) {
                        val redPocketView = ImageView(context)
                        val params = FrameLayout.LayoutParams(redPocketStart!![2], redPocketStart!![3])
                        redPocketView.scaleType = ImageView.ScaleType.FIT_XY
                        redPocketView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        addView(redPocketView, params)
                        val startX = redPocketStart!![0].toFloat()
                        val endX = redPocketEnd!![0] - (redPocketStart!![2] - redPocketEnd!![2]) / 2f
                        val startY = redPocketStart!![1].toFloat()
                        val endY = redPocketEnd!![1] - (redPocketStart!![3] - redPocketEnd!![3]) / 2f
                        redPocketView.translationX = startX
                        redPocketView.translationY = startY
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(
                            ValueAnimator.ofFloat(startX, endX).apply {
                                interpolator = OvershootInterpolator()
                                duration = 500
                                addUpdateListener {
                                    redPocketView.translationX = it.animatedValue as Float
                                }
                            },
                            ValueAnimator.ofFloat(startY, endY).apply {
                                interpolator = LinearInterpolator()
                                duration = 500
                                addUpdateListener {
                                    redPocketView.translationY = it.animatedValue as Float
                                }
                            },
                            ValueAnimator.ofFloat(1f, 0f).apply {
                                interpolator = LinearInterpolator()
                                duration = 500
                                addUpdateListener {
                                    val scale = it.animatedValue as Float
                                    redPocketView.scaleX = scale
                                    redPocketView.scaleY = scale
                                }
                            }
                        )
                        animatorSet.startDelay = startDelay
                        animatorSet.start()
                    }
                }

                // Three calls add three copies of each enabled icon, starting 0, 100 and 200 ms
                // apart, so they fly as a short trail.
                startIvMoveTickectBalanceAni(0)
                startIvMoveTickectBalanceAni(100)
                startIvMoveTickectBalanceAni(200)
            }
        }
    }
}
