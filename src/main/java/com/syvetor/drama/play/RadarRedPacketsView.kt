/*
 * A floating red-packet widget: a ring view counts timed circles up to a configured maximum, and
 * the count is spent on taps and on scan results from RadarRedPacketsCenter. start() reads the
 * config, clamps and shows the count, drives the ring and registers the center's listeners once. A
 * scan result pauses the ring and runs a chain: the big-video callback, then a flight of the
 * packet to the centre with a light and a dialog, then a flight back, then a balance count-up with
 * packets bursting into the balance icon. Animator sets are kept in fields so each run can cancel
 * the last. flAni holds the temporary views and is cleared at stage ends and in destroy(), which
 * also drops host callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import org.greenrobot.eventbus.EventBus

import unnamed.TaskStatus
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.NumberFormatter
import unnamed.ViewBounds
import unnamed.AdLoader3
import unnamed.RadarRedpackBean
import unnamed.DimenResolver

/**
 * Inflates its layout in init and stays invisible until start() gets an active config, or until
 * test() runs.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Recreated on each fly-to-centre run, kept invisible until the packet reaches the centre,
     * then played.
     */
    private var lottieView: LottieAnimationView? = null

    /**
     * Copy of ivRedPocket that flies in flAni; the animators' update listeners read this field
     * rather than a local, so it must point at the current run's view.
     */
    private var redPocketImage: ImageView? = null

    /**
     * The host gets a callback and must answer with a loaded AdLoader3 or null; null or an ecpm of
     * zero or less only resumes the ring.
     */
    var fanliCallback: (((AdLoader3?) -> Unit) -> Unit)? = null

    /**
     * Copied from requireCircles in start(); currentCount is kept within 0..maxCount.
     */
    private var maxCount: Int = 0

    /**
     * 638dp square light centred in flAni, grown from scale 0 and spun once the packet arrives.
     */
    private var bigLightImage: ImageView? = null

    /**
     * Makes the RadarRedPacketsCenter listener registration in start() happen on the first call
     * only.
     */
    private var startedFlag: Boolean = false

    /**
     * Fade-in, rise and fade-out of the "+amount" tip; cancelled before being replaced and in
     * destroy().
     */
    private var balanceAnimSet: AnimatorSet? = null

    /**
     * Called just before the award dialog is shown.
     */
    var onShowListener: (() -> Unit)? = null

    var onEndListener: (() -> Unit)? = null

    /**
     * Receives the award string when the user taps go on the award dialog.
     */
    var lotteryCallback: ((String) -> Unit)? = null

    var onScanListener: ((String, Boolean) -> Unit)? = null

    var onCandidateListener2: ((String, Boolean) -> Unit)? = null

    var onFoundListener: ((String, Boolean) -> Unit)? = null

    var onLabelListener: ((String) -> Unit)? = null

    /**
     * Its value at the first start() is handed to RadarRedPacketsCenter.foundListener; assigning
     * it later does not reach the center.
     */
    var onCandidateListener: ((ValidCache) -> Unit)? = null

    /**
     * Called with the starting balance text, the added amount and true once the count-up finishes.
     */
    var onBigListener: ((String, String, Boolean) -> Unit)? = null

    var timeoutListener: (() -> Unit)? = null

    /**
     * Set that grows or wobbles the packet and flies it to the centre.
     */
    private var radarAnimSet: AnimatorSet? = null

    /**
     * Fade-in and fade-out of the balance row.
     */
    private var pendingAnimSet: AnimatorSet? = null

    /**
     * Called by consumeCount instead of using up a chance when the count is full.
     */
    var onPendingListener: (() -> Unit)? = null

    var onTextListener: ((String) -> Unit)? = null

    var fanliCallback2: ((String, String, Boolean) -> Unit)? = null

    /**
     * Set by destroy(); only the scan result listener checks it, dropping results that arrive
     * afterwards.
     */
    private var destroyed: Boolean = false

    /**
     * Light scale plus endless rotation; because the rotation repeats forever, this set keeps
     * running until it is cancelled by flyBack, by the next run or by destroy().
     */
    private var currentAnimSet: AnimatorSet? = null

    /**
     * The host gets the current count and a callback, and answers with an award string or null.
     */
    var lotteryListener: ((Int, (String?) -> Unit) -> Unit)? = null

    /**
     * Stored by start() before any check, so it can hold a null or inactive config;
     * startWatchBigVideo and showBalanceNum return early when it is null.
     */
    private var configInfo: RadarRedpackBean? = null

    private var currentCount: Int = 0

    var onTipListener: ((String) -> Unit)? = null

    var onCloseListener2: ((String, String, Boolean) -> Unit)? = null

    /**
     * The host delivers a balance text that is written straight into tvBalanceNum.
     */
    var balanceProvider: (((String) -> Unit) -> Unit)? = null

    private val cirqueView: RadarRedPacketsCirqueView by lazy {
        findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }

    private val ivRadarRedEnvelopeCirqueView: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view)
    }

    private val tvCircle: TextView by lazy { findViewById<TextView>(R.id.tv_circle) }

    private val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }

    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val llBalanceNum: View by lazy { findViewById<View>(R.id.ll_balance_num) }

    private val llBalanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }

    private val flAni: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }

    private val ivBalanceNum: View by lazy { findViewById<View>(R.id.iv_balance_num) }

    private val ivRedPocket: ImageView by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }

    private val ivFullTip: View by lazy { findViewById<View>(R.id.iv_full_tip) }

    private val tvFullTip: TextView by lazy { findViewById<TextView>(R.id.tv_full_tip) }

    private val ivRadarRedPocketCenterAni: View by lazy {
        findViewById<View>(R.id.iv_radar_red_pocket_center_ani)
    }

    private val tvBalanceNumUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }

    private val tvBalanceUnit: TextView by lazy { findViewById<TextView>(R.id.tv_balance_unit) }

    // views whose property animations are cancelled on destroy
    private val flyingViews = LinkedHashSet<View>()

    /**
     * Downward starting offset of the "+amount" tip, which rises from here to 0.
     */
    private val dp64: Float = DimenResolver.getDimension(R.dimen.gz_dp_64)

    private val noFullTipHandler: Handler by lazy { Handler() }

    private val llBalanceNumHandler: Handler by lazy { Handler() }

    /**
     * The three dialogs are created lazily on first use and then reused, so their runnables are
     * overwritten on every show.
     */
    private val doubleItRedEnvelopeViewDialog: DoubleItRedEnvelopeView2Dialog by lazy {
        DoubleItRedEnvelopeView2Dialog(context)
    }

    private val radarRedPacketsBigViewDialog: RadarRedPacketsBigViewDialog by lazy {
        RadarRedPacketsBigViewDialog(context)
    }

    private val fanliSuccessRedEnvelopeViewDialog: FanliSuccessRedEnvelopeViewDialog by lazy {
        FanliSuccessRedEnvelopeViewDialog(context)
    }

    /**
     * Taps on the full tip and on the ring image both go to clickFanliView.
     */
    init {
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE
        ivFullTip.setOnClickListener {
            clickFanliView()
        }

        ivRadarRedEnvelopeCirqueView.setOnClickListener {
            clickFanliView()
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Side length of the light image in pixels.
     */
    private val dp638: Int = DimenResolver.getPixelSize(R.dimen.gz_dp_638)

    /**
     * Shows the view and runs the fly-to-centre chain in the grow-and-wobble mode with a fixed
     * dialog amount; it touches neither the count nor the balance, and at the end only resets the
     * ring icon to the big packet.
     */
    fun test() {
        visibility = View.VISIBLE
        startRadarRedPacketAni(true, { position, onClose, onGo ->
            radarRedPacketsBigViewDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            radarRedPacketsBigViewDialog.goRunnable = { onGo() }
            radarRedPacketsBigViewDialog.closeRunnable = { onClose() }
            radarRedPacketsBigViewDialog.xy(position)
            radarRedPacketsBigViewDialog.show()
        }, {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    /**
     * Paired with sendPause around dialogs: the ring resumes and TaskStatus(1) is posted on the
     * EventBus, while sendPause posts TaskStatus(0).
     */
    private fun sendResume() {
        cirqueView.resume()
        EventBus.getDefault().post(TaskStatus(1))
    }

    private fun sendPause() {
        cirqueView.pause()
        EventBus.getDefault().post(TaskStatus(0))
    }

    /**
     * The lottery listener answers asynchronously; null resumes at once, otherwise the ring stays
     * paused while the award dialog is open, and closing or going resumes it, going also reporting
     * the award.
     */
    private fun startWatchVideo() {
        lotteryListener?.invoke(currentCount) { award ->
            if (award == null) {
                sendResume()
            } else {
                fanliSuccessRedEnvelopeViewDialog.awardNumber = award
                fanliSuccessRedEnvelopeViewDialog.closeRunnable = {
                    sendResume()
                }
                fanliSuccessRedEnvelopeViewDialog.goRunnable = {
                    lotteryCallback?.invoke(award)
                    sendResume()
                }
                onShowListener?.invoke()
                sendPause()
                fanliSuccessRedEnvelopeViewDialog.show()
            }
        }
    }

    /**
     * Without a config nothing happens; otherwise the center plays the big video and reports the
     * added balance, which drives the fly-to-centre chain and then the balance animation.
     */
    private fun startWatchBigVideo(candidate: ValidCache, isThird: Boolean, goBigRunnable: () -> Unit) {
        val config = configInfo ?: return
        RadarRedPacketsCenter.instance.startWatchBigVideo(ActivityUtils.getTopActivity(), candidate, config.activityId, currentCount) { addBalance: String? ->
            goBigRunnable.invoke()
            startRadarRedPacketAni(isThird, { position, onClose, onGo ->
                radarRedPacketsBigViewDialog.addBalance = addBalance
                radarRedPacketsBigViewDialog.goRunnable = { onGo() }
                radarRedPacketsBigViewDialog.closeRunnable = { onClose() }
                radarRedPacketsBigViewDialog.xy(position)
                radarRedPacketsBigViewDialog.show()
            }, {
                // ivRedPocket's rect at that moment is where the burst packets start; a null
                // amount becomes an empty string.
                doubleItSuccessRedEnvelopeViewDone(ViewBounds.getViewRect(ivRedPocket), addBalance ?: "")
            })
        }
    }

    // flies the red packet to the centre, lights it up and hands its place to onPositionReady
    private fun startRadarRedPacketAni(
        isProject: Boolean,
        onPositionReady: (IntArray, () -> Unit, () -> Unit) -> Unit,
        onEnd: () -> Unit,
    ) {
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Stops a previous run's flight and light spin before its views are removed and replaced.
        radarAnimSet?.cancel()
        currentAnimSet?.cancel()

        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        // Each rect is read as [x, y, width, height]: the first two set translations, the last two
        // set layout sizes.
        val redpacketRect = ViewBounds.getViewRect(ivRedPocket)
        val centerRect = ViewBounds.getViewRect(ivRadarRedPocketCenterAni)

        // With either rect missing nothing animates and neither onPositionReady nor onEnd is
        // called.
        if (redpacketRect == null || centerRect == null) {
            return
        }

        val startX = redpacketRect[0].toFloat()
        // Centres the packet over the centre view: a 100-wide packet at x 40 and a 60-wide centre
        // view at x 200 give 200 - (100 - 60) / 2 = 180, so both centres sit at 230; middleY is
        // found the same way.
        val middleX = centerRect[0] - (redpacketRect[2] - centerRect[2]) / 2f
        val startY = redpacketRect[1].toFloat()
        val middleY = centerRect[1] - (redpacketRect[3] - centerRect[3]) / 2f

        // Views left from an earlier run are removed before new ones are added; removal errors are
        // ignored.
        redPocketImage?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        lottieView?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        bigLightImage?.let {
            try {
                flAni.removeView(it)
            } catch (e: Exception) {
            }
        }
        currentAnimSet?.cancel()

        // Same size as ivRedPocket and placed at its x and y by translation, so the flight starts
        // where the ring's packet is.
        val packetImage = ImageView(this.context).let {
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
            flAni.addView(it, LayoutParams(redpacketRect[2], redpacketRect[3]))
            it.translationX = startX
            it.translationY = startY
            it
        }

        val animatorList = mutableListOf<Animator>()

        // The packet grows from 0 through 1.2 back to 1 while wobbling ±15 degrees, twice: the
        // second pass starts at 850 ms, 150 ms after the first ends, and ends at 1550 ms.
        if (isProject) {
            packetImage.scaleX = 0f
            packetImage.scaleY = 0f

            val greenpackeScaleAni = ValueAnimator.ofFloat(0.0f, 1.0f, 1.2f, 1.0f)
            greenpackeScaleAni.interpolator = LinearInterpolator()
            greenpackeScaleAni.duration = 700
            greenpackeScaleAni.addUpdateListener {
                redPocketImage?.scaleX = (it.animatedValue as Float)
                redPocketImage?.scaleY = (it.animatedValue as Float)
            }
            animatorList.add(greenpackeScaleAni)

            val greenpackeScaleAni2 = ValueAnimator.ofFloat(0.0f, 1.0f, 1.2f, 1.0f)
            greenpackeScaleAni2.interpolator = LinearInterpolator()
            greenpackeScaleAni2.duration = 700
            greenpackeScaleAni2.startDelay = 850
            greenpackeScaleAni2.addUpdateListener {
                redPocketImage?.scaleX = (it.animatedValue as Float)
                redPocketImage?.scaleY = (it.animatedValue as Float)
            }
            animatorList.add(greenpackeScaleAni2)

            val rotationAni = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f)
            rotationAni.interpolator = LinearInterpolator()
            rotationAni.duration = 700
            rotationAni.addUpdateListener {
                redPocketImage?.rotation = (it.animatedValue as Float)
            }
            animatorList.add(rotationAni)

            val rotationAni2 = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f)
            rotationAni2.interpolator = LinearInterpolator()
            rotationAni2.duration = 700
            rotationAni2.startDelay = 850
            rotationAni2.addUpdateListener {
                redPocketImage?.rotation = (it.animatedValue as Float)
            }
            animatorList.add(rotationAni2)
        }

        val translationXAni2 =
            ValueAnimator.ofFloat(startX, middleX).let {
                it.interpolator = AccelerateInterpolator()
                it.duration = 500
                // In the grow-and-wobble mode the 500 ms flight starts at 1700 ms, 150 ms after
                // the second pass; otherwise it starts at once.
                it.startDelay = if (isProject) 1700L else 0L
                it.addUpdateListener { update ->
                    redPocketImage?.translationX = (update.animatedValue as Float)
                }
                it
            }
        animatorList.add(translationXAni2)

        val translationYAni2 =
            ValueAnimator.ofFloat(startY, middleY)
                .let {
                    it.interpolator = AccelerateInterpolator()
                    it.duration = 500
                    it.startDelay = if (isProject) 1700L else 0L
                    it.addUpdateListener { update ->
                        redPocketImage?.translationY = (update.animatedValue as Float)
                    }

                    // Only the Y flight carries this listener; X runs on the same timing, so both
                    // finish together.
                    it.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            // On arrival the packet is hidden and the Lottie animation takes its
                            // place.
                            redPocketImage?.visibility = View.INVISIBLE
                            lottieView?.visibility = View.VISIBLE
                            lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            lottieView?.playAnimation()
                            currentAnimSet?.cancel()
                            // After an 800 ms delay the light grows from 0 to full size over 300
                            // ms while turning once every 10 s.
                            currentAnimSet = AnimatorSet().let { set ->
                                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                                animator.interpolator = LinearInterpolator()
                                animator.duration = 300
                                animator.addUpdateListener { lightAnimation ->
                                    bigLightImage?.scaleX = lightAnimation.animatedValue as Float
                                    bigLightImage?.scaleY = lightAnimation.animatedValue as Float
                                }
                                animator.addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        // closing or going on flies the packet back to its place
                                        val flyBack: () -> Unit = {
                                            currentAnimSet?.cancel()
                                            lottieView?.visibility = View.INVISIBLE
                                            bigLightImage?.visibility = View.INVISIBLE
                                            redPocketImage?.visibility = View.VISIBLE
                                            val backX = ValueAnimator.ofFloat(middleX, startX)
                                            backX.addUpdateListener { back ->
                                                redPocketImage?.translationX = back.animatedValue as Float
                                            }
                                            val backY = ValueAnimator.ofFloat(middleY, startY)
                                            backY.addUpdateListener { back ->
                                                redPocketImage?.translationY = back.animatedValue as Float
                                            }
                                            AnimatorSet().apply {
                                                playTogether(backX, backY)
                                                duration = 500
                                                addListener(object : AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        super.onAnimationEnd(animation)
                                                        flAni.removeAllViews()
                                                        onEnd.invoke()
                                                    }
                                                })
                                                start()
                                            }
                                        }
                                        // Runs when the light has grown, about 1100 ms after
                                        // arrival; it passes the centre view's rect, not the
                                        // packet's, and gives flyBack as both the close and the go
                                        // action.
                                        onPositionReady.invoke(centerRect, flyBack, flyBack)
                                    }
                                })

                                val rotation = ValueAnimator.ofFloat(0.0f, 360.0f)
                                rotation.interpolator = LinearInterpolator()
                                rotation.repeatCount = ValueAnimator.INFINITE
                                rotation.duration = 10000
                                rotation.addUpdateListener { lightAnimation ->
                                    bigLightImage?.rotation = lightAnimation.animatedValue as Float
                                }

                                set.playTogether(animator, rotation)
                                set.startDelay = 800
                                set.start()
                                set
                            }
                        }
                    })
                    it
                }

        animatorList.add(translationYAni2)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
        radarAnimSet = animatorSet

        // Assigned after the set starts; the listeners read the fields, so they act on the views
        // created in this call.
        redPocketImage = packetImage
        bigLightImage = ImageView(this.context).let {
            it.scaleX = 0f
            it.scaleY = 0f
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
            flAni.addView(it, LayoutParams(dp638, dp638).let { params ->
                params.gravity = Gravity.CENTER
                params
            })
            it
        }
        // A size of -1 matches the parent; added last, so it draws above the packet and the light.
        lottieView = LottieAnimationView(getContext()).let {
            flAni.addView(it, LayoutParams(-1, -1))
            it.visibility = View.INVISIBLE
            it
        }
    }

    @SuppressLint("")
    private fun consumeCount() {
        // a full circle tells the listener, else one chance is used up
        if (currentCount == maxCount) {
            // At 3/3 the listener is told and neither the count nor the ring changes; at 2/3 the
            // text becomes 1/3 and the ring resumes; at 0 the ring only resumes.
            onPendingListener?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount -= 1
                tvCircle.text = "$currentCount/$maxCount"
            }
            cirqueView.resume()
        }
    }

    private fun doubleItSuccessRedEnvelopeViewDone(
        ivRedPocketPosition: IntArray?,
        addBalance: String,
    ) {
        // The fetched balance already includes the award, so addBalance is subtracted to find the
        // starting value: 10.50 and 0.30 give 10.20 before formatting, and the count-up adds the
        // 0.30 back.
        sendResume()
        DataCenter.getInstance().getBalanceInfo {
            val newBalance = NumberFormatter.formatNumber(NumberFormatter.subtractDecimal(it.balance.toString(), addBalance).toString())
            showBalanceAddAni(newBalance, addBalance, ivRedPocketPosition, 1f)
        }
        // Spends a chance and asks the center to scan for the next packet.
        consumeCount()
        RadarRedPacketsCenter.instance.scanRedPackets()
    }

    // shows the new balance and flies three red packets into the balance icon
    private fun showBalanceAddAni(invoke: String, addBalance: String, ivRedPocketPosition: IntArray?, duration: Float) {

        // invoke is the starting balance text; duration is passed to the bursts as the overshoot
        // tension.
        tvBalanceNum.text = invoke.toString()
        tvBalanceAdd.text = "+$addBalance"
        flyingViews.add(llBalanceNum)
        pendingAnimSet?.cancel()

        // The balance row fades in over 150 ms and fades out from 1150 ms, invisible by 1300 ms
        // while its visibility stays VISIBLE.
        pendingAnimSet = AnimatorSet().apply {
            llBalanceNum.alpha = 0f
            llBalanceNum.visibility = VISIBLE
            playTogether(
                ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        this.interpolator = LinearInterpolator()
                        this.duration = 150
                        addUpdateListener { itThis ->
                            llBalanceNum.alpha = (itThis.animatedValue as Float)
                        }

                    }, ValueAnimator.ofFloat(1f, 0f)
                    .apply {
                        this.interpolator = LinearInterpolator()
                        this.startDelay = 1150
                        this.duration = 150
                        addUpdateListener { itThis ->
                            llBalanceNum.alpha = (itThis.animatedValue as Float)
                        }
                    }
            )
            start()
        }

        balanceAnimSet?.cancel()
        // After 400 ms the tip fades in for 100 ms, rises from dp64 to 0 over 1000 ms and fades
        // out for 100 ms, 1600 ms in all.
        balanceAnimSet = AnimatorSet().apply {
            llBalanceAddTip.alpha = 0f
            llBalanceAddTip.visibility = VISIBLE
            llBalanceAddTip.translationY = dp64
            playSequentially(
                ValueAnimator.ofFloat(0f, 1.0f).apply {
                    this.interpolator = LinearInterpolator()
                    this.duration = 100
                    addUpdateListener { itThis ->
                        llBalanceAddTip.alpha = itThis.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    this.interpolator = LinearInterpolator()
                    this.duration = 1000
                    addUpdateListener { itThis ->
                        llBalanceAddTip.translationY = (itThis.animatedValue as Float)
                    }
                },
                ValueAnimator.ofFloat(1.0f, 0f).apply {
                    this.interpolator = LinearInterpolator()
                    this.duration = 100
                    addUpdateListener { itThis ->
                        llBalanceAddTip.alpha = itThis.animatedValue as Float
                    }
                })
            startDelay = 400
            start()
        }

        val ivIcon = ViewBounds.getViewRect(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears the packet left over from the flight back before the bursts are added.
        flAni.removeAllViews()
        // Without both rects there are no bursts and no count-up, so onBigListener is not called.
        if (ivRedPocketPosition == null || ivIcon == null) {
            return
        }

        // Three packets leave 100 ms apart.
        launchBurstRedpack(ivRedPocketPosition, ivIcon, duration, 0L)
        launchBurstRedpack(ivRedPocketPosition, ivIcon, duration, 100L)
        launchBurstRedpack(ivRedPocketPosition, ivIcon, duration, 200L)

        // After 500 ms the icon pulses 1, 1.2, 1 twice (repeatCount 1), while the 0..1 value of
        // the alpha animator serves as the count-up fraction.
        AnimatorSet().apply {
            val scale = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
            scale.interpolator = LinearInterpolator()
            scale.repeatCount = 1
            scale.duration = 100
            scale.addUpdateListener { itThis ->
                ivBalanceNum.scaleX = (itThis.animatedValue as Float)
                ivBalanceNum.scaleY = (itThis.animatedValue as Float)
            }

            val alpha = ValueAnimator.ofFloat(0.0f, 1.0f)
            alpha.interpolator = LinearInterpolator()
            alpha.duration = 200
            alpha.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onBigListener?.invoke(invoke, addBalance, true)
                }
            })
            alpha.addUpdateListener { itThis ->

                val newText = itThis.animatedValue.toString()
                // Adds addBalance times the fraction: 10.20 plus 0.30 times 0.5 gives 10.35.
                var newBalance = NumberFormatter.addFormatted(invoke, NumberFormatter.multiplyDecimal(addBalance, newText).toString())
                // The result is forced to the starting text's length, padded with zeros or cut:
                // with "10.20" a result of "10.3" becomes "10.30" and "10.351" becomes "10.35".
                val newLength = invoke.length - newBalance.length

                if (newLength > 0) {
                    // pad with "0" up to the old length
                    for (i in 0 until newLength) {
                        newBalance += "0"
                    }
                } else {
                    newBalance = newBalance.substring(0, invoke.length)
                }

                tvBalanceNum.text = newBalance
            }

            playTogether(scale, alpha)
            startDelay = 500
            start()
        }
    }

    /**
     * A small packet starts at the start rect and, over 500 ms, flies until it is centred on the
     * end rect (same formula as middleX) while shrinking to 0; it stays in flAni at scale 0 until
     * the next removeAllViews.
     */
    private fun launchBurstRedpack(startXY: IntArray, endXY: IntArray, duration: Float, delay: Long) {
        ImageView(this.context).let {
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(it, LayoutParams(startXY[2], startXY[3]))
            it.translationY = startXY[1].toFloat()
            it.translationX = startXY[0].toFloat()

            val translationy = ValueAnimator.ofFloat(startXY[1].toFloat(), endXY[1] - (startXY[3] - endXY[3]) / 2f)
            translationy.interpolator = LinearInterpolator()
            translationy.duration = 500
            translationy.addUpdateListener { itThis ->
                it.translationY = itThis.animatedValue as Float
            }

            val translationX = ValueAnimator.ofFloat(startXY[0].toFloat(), endXY[0] - (startXY[2] - endXY[2]) / 2f)
            // The tension comes from the duration parameter (1f from the caller), so the packet
            // passes the target sideways and settles back.
            translationX.interpolator = OvershootInterpolator(duration)
            translationX.duration = 500
            translationX.addUpdateListener { itThis ->
                it.translationX = itThis.animatedValue as Float
            }

            val scale = ValueAnimator.ofFloat(1.0f, 0f)
            scale.interpolator = LinearInterpolator()
            scale.duration = 500
            scale.addUpdateListener { itThis ->
                it.scaleX = itThis.animatedValue as Float
                it.scaleY = itThis.animatedValue as Float
            }

            AnimatorSet().apply {
                playTogether(translationy, translationX, scale)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                })

                this.startDelay = delay
                start()
            }
            it
        }
    }

    /**
     * Sets destroyed first, so scan results that arrive later are dropped, and then stops
     * animations, the ring, the center and both handlers before clearing host callbacks.
     */
    fun destroy() {
        destroyed = true
        flyingViews.forEach { it.animate()?.cancel() }
        flyingViews.clear()
        pendingAnimSet?.cancel()
        balanceAnimSet?.cancel()
        flAni.removeAllViews()
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        cirqueView.destory()
        RadarRedPacketsCenter.instance.pause()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        lotteryListener = null
        onPendingListener = null
        fanliCallback = null
        balanceProvider = null
        onLabelListener = null
        lotteryCallback = null
        onTipListener = null
        onShowListener = null
        timeoutListener = null
        onEndListener = null
        radarAnimSet?.cancel()
        currentAnimSet?.cancel()
    }

    private fun clickFanliView() {
        // While the center is suspended a tap only brings the view to full opacity and restarts
        // scanning; the count is not checked.
        if (RadarRedPacketsCenter.instance.suspended) {
            setAlpha(1f)
            RadarRedPacketsCenter.instance.scanRedPackets(true)
        } else {
            // With no chances left a tap does nothing.
            if (currentCount > 0) {
                setAlpha(1f)
                fanliCallback?.invoke {
                    if (it == null || it.adInfo.ecpm <= 0) {
                        sendResume()
                        return@invoke
                    }

                    // The ecpm is divided by 1000 for the shown amount: an ecpm of 2500 gives
                    // "2.5", and the lottery video starts after dealShowBalance.
                    val balance = NumberFormatter.divideDouble(it.adInfo.ecpm, 1000.0)
                    val data = "$balance"
                    DataCenter.getInstance().dealShowBalance(data) {
                        startWatchVideo()
                    }
                }
            }
        }
    }

    @SuppressLint("")
    fun start(config: RadarRedpackBean?) {
        configInfo = config
        // A null config, or a status other than 0, leaves the view hidden.
        if (config == null || config.status != 0) {
            return
        }

        val inner = config.achieveCondition ?: return
        visibility = View.VISIBLE

        val total = inner.requireCircles
        maxCount = total
        currentCount = inner.currCircle
        // The stored circle count is clamped to 0..requireCircles: -1 becomes 0, and 5 with 3
        // required becomes 3.
        if (currentCount < 0) {
            currentCount = 0
        }
        if (currentCount > total) {
            currentCount = total
        }

        tvCircle.text = "$currentCount/$maxCount"

        tvCircle.visibility = VISIBLE
        // A full count shows the tip in place of the counter; otherwise the view is fully opaque
        // and dims to 0.6 after 15 s.
        if (currentCount >= maxCount) {
            ivFullTip.alpha = 1f
            tvFullTip.alpha = 1f
            ivFullTip.visibility = VISIBLE
            tvFullTip.visibility = VISIBLE
            tvCircle.visibility = View.INVISIBLE
        } else {
            ivFullTip.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.INVISIBLE
            tvFullTip.visibility = View.INVISIBLE
            setAlpha(1f)

            MainThreadRunner.postDelayed({
                setAlpha(0.6f)
            }, 15000L)
        }

        // one more chance each time the circle turns round
        cirqueView.start(inner.circleTime, maxCount - currentCount - 1) {
            if (currentCount < maxCount) {
                currentCount += 1

                showBalanceNum(inner)

                tvCircle.visibility = View.VISIBLE
                // Reaching full brightens the view for 15 s and fades the full tip in over 300 ms;
                // ivFullTip is recorded so destroy() can cancel its fade.
                if (currentCount == maxCount) {
                    setAlpha(1f)
                    MainThreadRunner.postDelayed({
                        setAlpha(0.6f)
                    }, 15000L)
                    tvCircle.visibility = View.INVISIBLE
                    ivFullTip.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = View.VISIBLE
                    tvFullTip.visibility = View.VISIBLE
                    flyingViews.add(ivFullTip)
                    ivFullTip.animate()
                        .setDuration(300).alpha(1f).start()
                    tvFullTip.animate()
                        .setDuration(300).alpha(1f).start()
                }
            }
        }
        if (!startedFlag) {
            // Shows the big packet on the ring while the center has candidates, and the normal one
            // when it has none.
            RadarRedPacketsCenter.instance.candidatesListener = {
                if (it.isNotEmpty()) {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                } else {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                }
            }
            RadarRedPacketsCenter.instance.foundListener = onCandidateListener

            // Pauses the ring exactly as sendPause does, shows the candidate amount through
            // dealShowBalance and then plays the big video, passing the center's update callback
            // along.
            RadarRedPacketsCenter.instance.scanResultListener = scan@{ isThird, candidate, updateCallback ->
                if (destroyed) {
                    return@scan
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                cirqueView.pause()
                EventBus.getDefault().post(TaskStatus(0))

                DataCenter.getInstance().dealShowBalance(NumberFormatter.divideString(candidate.amount.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                    startWatchBigVideo(candidate, isThird, updateCallback)
                }
            }
            // One second after the first registration the center is stopped.
            MainThreadRunner.postDelayed({
                RadarRedPacketsCenter.instance.stop()
            }, 1000L)

            startedFlag = true
        }
    }

    @SuppressLint("")
    private fun showBalanceNum(inner: RadarRedpackBean.TaskSettings) {
        configInfo ?: return
        balanceProvider?.invoke { balance ->
            tvBalanceNum.text = balance
        }
        tvCircle.text = "$currentCount/$maxCount"
    }

    /**
     * Unlike sendResume and sendPause, resume() and pause() move only the ring and post no
     * TaskStatus.
     */
    fun resume() {
        cirqueView.resume()
    }

    fun pause() {
        cirqueView.pause()
    }
}
