/*
 * Shows new users a paged carousel of recommended dramas and sends the chosen one either straight
 * to playback or through an ad step, depending on the withdraw-guide test group. Setting
 * tipListener starts the flow: requestData fills tipItems and passes the drama ids, with this
 * view, to SourceTypeHandler, and onDataLoaded builds the ViewPager2, adjusts the button margin,
 * calls onTipShown and may start an auto-play countdown. A button tap, a card tap and the end of
 * the countdown all go through needAd, which picks showDramaA (ad loading behind loadingFlag and a
 * delayed loading dialog) or goToWatch (start playback, then report onWatchResult).
 * currentPosition is shared by the page callback, the click handlers and all tracking calls, and
 * detaching from the window stops the countdown and the loading dialog.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import unnamed.AdLoader3
import unnamed.AnalyticsTracker
import unnamed.CoverLoader
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaViewState
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 新用户观看按钮
 * 用[tipListener]来加载数据
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Replaced with a new AdLoader3 on every pass through showDramaA's ad branch; it is public, so
     * it can be read from outside.
     */
    var adLoader: AdLoader3? = null
    /**
     * Holds the one-second interval from startCountdown. It is disposed on a button tap, a card
     * tap, when the countdown expires and on detach.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Created on first need in checkShowToast2 and reused on later calls.
     */
    var closeDialog: DramaCloseDialogView? = null

    /**
     * Written only through setTimeOutEnabled from the test-group callback in init. checkBtnTimeOut
     * reads it when it runs, so it sees whatever that callback has set by then.
     */
    private var timeOutEnabled = false

    /**
     * 设置监听后, 无数据时开始加载数据
     */
    var tipListener: TipListener? = null
        set(value) {
            field = value
            // An empty list means nothing has been fetched yet, so the data is requested. If
            // recommendations are already present, the new listener only receives a false watch
            // result and nothing is reloaded.
            if (tipItems.isEmpty()) {
                requestData()
            } else {
                notifyWatchResult(false)
            }
        }

    /**
     * Starts at 1. requestData overwrites it with the index of the last recommendation whose
     * center is 1, for example flags [0,1,1] give 2. setUpViewPager opens the pager on this page.
     */
    private var initialPosition: Int = 1

    /**
     * Pending 500 ms timer for the loading dialog. Disposing it before it fires keeps the dialog
     * from ever appearing.
     */
    private var loadingDisposable: Disposable? = null

    /**
     * Built on the first showLoadingDialog and reused afterwards; dismissLoadingDialog only hides
     * it.
     */
    private var loadingDialog: CoverPageLoadingDialog? = null

    /**
     * 新用户推荐页回调
     */
    interface TipListener {
        /**
         * 数据加载成功
         * @param view NewUserTipView
         */
        fun onTipShown(view: View)

        /**
         * 用户主动点击免费领取按钮或剧集
         */
        fun onFreeGetClicked()

        /**
         * 倒计时结束, 自动触发领取
         */
        fun onAutoClick()

        /**
         * 剧源类型不支持跳转播放页
         */
        fun onJumpFailed()

        /**
         * 跳转短剧结果
         * @param view NewUserTipView
         * @param success Boolean
         */
        fun onWatchResult(view: View, success: Boolean)
    }

    /**
     * Every lookup searches rootView, so none may be touched before init assigns it. Each lookup
     * runs once on first access and caches its result, including null when the id is absent from
     * the layout.
     */
    private val tipRootCl: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }

    private val viewPager: ViewPager2? by lazy {
        rootView.findViewById<ViewPager2>(R.id.view_pager)
    }

    private val freeGetBtnCl: View? by lazy {
        rootView.findViewById<View>(R.id.free_get_btn_cl)
    }

    val freeGetTv: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.free_get_tv)
    }

    private val dramaNewUserTipTitleCl1: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.drama_new_user_tip_title_cl1)
    }
    val videoIconIv: ImageView? by lazy {
        rootView.findViewById<ImageView>(R.id.video_icon_iv)
    }

    private val titleCl: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.drama_new_user_tip_title_cl)
    }


    /**
     * Shows the remaining seconds followed by countdownSuffix while the auto-play countdown runs.
     */
    private val timeOutTv: TextView? by lazy { rootView.findViewById<TextView>(R.id.free_get_btn_time_out_tv) }

    /**
     * Drives the adapter: getItemCount is its size and onBind receives tipItems[position].
     * requestData clears it and refills it.
     */
    var tipItems = mutableListOf<UserInfo3.ConfigInfo.RecommendDrama>()

    /**
     * Indexed by the same page position as tipItems but can be shorter, so every read here goes
     * through getOrNull or a size check and may give null.
     */
    var items = mutableListOf<DramaItem?>()

    /**
     * Lets the first onPageSelected skip the popup click tracking. Every later selection reports
     * it.
     */
    private var pendingSelection = true

    //防重点
    private var loadingFlag = AtomicBoolean(false)

    // 倒计时数字后面的文字
    var countdownSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private lateinit var rootView: View // 声明为延迟初始化变量

    /**
     * Seconds taken from autoPlayDramaSec. If the config comes back null, it keeps its previous
     * value, which is 0.0 at first.
     */
    private var countdown: Double = 0.0

    /**
     * Zero-based index of the selected card. Tracking calls report it as currentPosition + 1.
     */
    private var currentPosition = 0
    /**
     * The internal RecyclerView of the ViewPager2, captured in setUpViewPager so the page callback
     * can find view holders.
     */
    private var recyclerView: RecyclerView? = null
    private var tipAdapter: RecyclerView.Adapter<NewUserTipHolder>? = null

    /**
     * Uses the context when it is an Activity; otherwise ActivityUtils resolves one from the
     * context, which may give null.
     */
    val activity: Activity?
        get() {
            return if (context is Activity) context as Activity else ActivityUtils.getActivityByContext(
                context
            )
        }

    init {
        // With attachToRoot set to true, inflate returns this FrameLayout, so rootView is the view
        // itself with the layout added as children.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        // Starting texts. The asynchronous callbacks below may overwrite them.
        freeGetTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaNewUserTipTitleCl1?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Setting a click listener makes the root clickable, so taps on empty areas are consumed
        // here and are only tracked.
        tipRootCl?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        // For source type 1 the button label depends on the test group (1001 or not); any other
        // source type gets a fixed label.
        DataCenter.getInstance().dramaSourceType {
            if (it == 1) {
                DataCenter.getInstance().getWithdrawGuideTest { withdrawGuideCount ->
                    val string = if (UserUtil.isTestGroupCode1001(withdrawGuideCount)) {
                        StringDecoder.decode(byteArrayOf(0x30, 0x7a, 0x2e, 0x7, 0x2e, 0x77, 0x22, 0x4d, 0x35, 0x79, 0x3e, 0xf, 0x11), byteArrayOf(0x42, 0x15, 0x57, 0x65, 0x4f, 0x1e, 0x50, 0x26))
                    } else {
                        StringDecoder.decode(byteArrayOf(0x1e, 0x7, 0x1, 0xa, 0x76, 0x12, 0x5d, 0x8), byteArrayOf(0x6c, 0x62, 0x60, 0x69, 0x1f, 0x7c, 0x31, 0x6c))
                    }
                    freeGetTv?.setText(string)
                }
            } else {
                freeGetTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
        // Group 1004 enables the countdown and uses title background bg2. Groups 1101 to 1104
        // enable it with the default background. Every other group turns it off.
        DataCenter.getInstance()
            .getWithdrawGuideTest { withdrawGuideCount ->
                if (UserUtil.isTestGroupCode1004(withdrawGuideCount)) {
                    setTimeOutEnabled(true)
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
                } else if (UserUtil.isTestGroupCode1101(withdrawGuideCount) || UserUtil.isTestGroupCode1102(withdrawGuideCount) ||
                    UserUtil.isTestGroupCode1103(withdrawGuideCount) || UserUtil.isTestGroupCode1104(withdrawGuideCount)) {
                    setTimeOutEnabled(true)
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
                } else {
                    setTimeOutEnabled(false)
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
                }
            }
        // The video icon is shown only to the groups that needAd treats as ad groups.
        needAd {
            if (it) {
                videoIconIv?.visibility = View.VISIBLE
            } else {
                videoIconIv?.visibility = View.GONE
            }
        }
        // The countdown is stopped first, so it cannot fire autoBtnClick after a manual choice.
        // The selected card is reported with a one-based position.
        freeGetBtnCl?.setOnClickListener {
            disposeCountdown()
            tipListener?.onFreeGetClicked()
            val dramaParam = items.getOrNull(currentPosition)
            AnalyticsTracker.trackPopupButton(
                dramaParam,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaParam
            )
            // Only this button path shows the second-ad toast before showDramaA. The card and auto
            // paths skip the toast.
            needAd {
                if (it) {
                    checkShowToast()
                    showDramaA()
                } else {
                    goToWatch()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The navigation bar is black while this view is shown; goToWatch switches it back to
        // white.
        if (context is Activity) {
            BarUtils.setNavBarColor(
                context, ContextCompat.getColor(
                    context,
                    R.color.color_000000
                )
            )
        }
    }

    /**
     * Only source type 1 starts DramaPlayActivity, using id 0 when dramaInfo is missing. If
     * currentPosition is outside items, for example 2 with two items, nothing starts and the
     * result is false. Any other source type calls onJumpFailed and reports false. In every case
     * the navigation bar is reset to white before onWatchResult.
     */
    fun goToWatch() {
        DataCenter.getInstance().dramaSourceType {
            val isLauncherDrama = if (it == 1) {
                if (currentPosition < items.size) {
                    val dramaParam = items[currentPosition]
                    DramaPlayActivity.startDrama(
                        (dramaParam?.dramaInfo?.id ?: 0L).toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentPosition + 1,
                        "",
                        context
                    )
                    true
                } else false
            } else {
                tipListener?.onJumpFailed()
                false
            }
            val activity = context
            if ((activity is Activity)) {
                BarUtils.setNavBarColor(
                    activity, ContextCompat.getColor(
                        context,
                        R.color.color_ffffff
                    )
                )
            }
            notifyWatchResult(isLauncherDrama)
        }
    }

    /**
     * Reports the outcome to the listener, if one is set.
     */
    fun notifyWatchResult(isWatchDrama: Boolean) {
        tipListener?.onWatchResult(this, isWatchDrama)
    }

    /**
     * interval emits 0, 1, 2 and so on, one second apart, and remain = countdown - 1 - tick is
     * truncated. With countdown 5.0 the label shows 4, 3, 2, 1, 0, and at 0 the countdown is
     * disposed and autoBtnClick runs, five seconds after the start. Updates are observed on the
     * main thread.
     */
    private fun startCountdown() {
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val remain = (countdown - 1 - it).toInt()
                timeOutTv?.setText("$remain$countdownSuffix")
                if (remain <= 0) {
                    disposeCountdown()
                    autoBtnClick()
                }
            }
    }

    /**
     * Only stores the flag. It has an effect the next time checkBtnTimeOut runs.
     */
    fun setTimeOutEnabled(enabled: Boolean) {
        timeOutEnabled = enabled
    }

    /**
     * 停止倒计时
     */
    private fun disposeCountdown() {
        // Does nothing if no countdown was started. Disposing twice has no further effect.
        countdownDisposable?.dispose()
    }


    /**
     * Stores the selected drama in DataCenter when the index is in range. Groups other than 1002
     * and 1004 build an AdLoader3 whose title depends on whether the group is one of 1101 to 1104,
     * and start loading only when loadingFlag was false. Groups 1002 and 1004 instead hand the
     * fast ad config request to DramaLoadConfigHandler.
     */
    fun showDramaA() {
        if (items.size > currentPosition) {
            DataCenter.getInstance().setCurrentDrama2(items[currentPosition])
        }
        DataCenter.getInstance().getWithdrawGuideTest { withdrawGuideCount ->
            if (!UserUtil.isTestGroupCode1002(withdrawGuideCount)
                && !UserUtil.isTestGroupCode1004(withdrawGuideCount)
            ) {
                val config = DramaViewState()
                config.context = activity
                if (!UserUtil.isTestGroupCode1101(withdrawGuideCount)
                    && !UserUtil.isTestGroupCode1102(withdrawGuideCount)
                    && !UserUtil.isTestGroupCode1103(withdrawGuideCount)
                    && !UserUtil.isTestGroupCode1104(withdrawGuideCount)) {
                    config.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    config.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                adLoader = AdLoader3(config)
                if (loadingFlag.compareAndSet(false, true)) {
                    scheduleLoadingDialog()
                    // Read into a local right after assignment, so the listener and the load call
                    // use the same loader instance. DramaAShowCallback receives a new BooleanRef
                    // on every load.
                    val loader = adLoader!!
                    loader.setAdListener(DramaAShowCallback(this, loader, Ref.BooleanRef(), withdrawGuideCount))
                    loader.loadWithDefaultTimeout()
                }
            } else {
                DataCenter.getInstance().requestFastAdConfig(DramaLoadConfigHandler(this, withdrawGuideCount))
            }
        }
    }

    /**
     * 重置loading状态
     */
    fun resetLoading() {
        // Must run once the ad flow is over; while loadingFlag is still true, every later
        // showDramaA ad load is skipped. It also cancels the dialog timer and hides any visible
        // dialog.
        loadingFlag.set(false)
        dismissLoadingDialog()
    }

    /**
     * Shows secondAdToast only when the config is non-null and the text is not empty, passing
     * fixed 1000 ms arguments.
     */
    fun checkShowToast() {
        DataCenter.getInstance().requestFastAdConfig { data ->
            data?.apply {
                secondAdToast?.let {
                    if (it.isNotEmpty()) {
                        val toastDialog = DramaToastDialogView(context)
                        toastDialog.showToast(it, 1000L, 1000L)
                    }

                }
            }
        }
    }

    /**
     * When enabled, the seconds come from the fast ad config. For example, 5.0 shows "5" plus the
     * suffix right away and then starts ticking. A value of zero or less hides the label, and so
     * does a disabled flag.
     */
    private fun checkBtnTimeOut() {
        if (timeOutEnabled) {
            DataCenter.getInstance().requestFastAdConfig { data ->
                if (data != null) {
                    countdown = data.autoPlayDramaSec
                }
                if (countdown > 0) {
                    timeOutTv?.apply {
                        visibility = View.VISIBLE
                        setText("${countdown.toInt()}$countdownSuffix")
                        startCountdown()
                    }
                } else {
                    timeOutTv?.visibility = View.GONE
                }
            }
        } else {
            timeOutTv?.apply {
                visibility = View.GONE
            }
        }
    }

    // 延迟500ms显示加载框
    private fun scheduleLoadingDialog() {
        // A load that ends within 500 ms disposes this timer through resetLoading, so the dialog
        // never appears for it.
        loadingDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showLoadingDialog()
            }

    }

    /**
     * Both steps are needed: disposing stops a dialog that has not appeared yet, and dismiss
     * closes one that is already visible.
     */
    private fun dismissLoadingDialog() {
        loadingDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    //转菊花
    private fun showLoadingDialog() {
        // The dialog needs a resolvable Activity; `!!` throws if activity is null.
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(
                activity!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true,
                false
            )
        }
        loadingDialog?.show()
    }

    //设置VP2样式
    private fun setUpViewPager() {
        // offscreenPageLimit 1 keeps the neighbouring pages built. The 70dp padding on
        // ViewPager2's internal RecyclerView, with clipToPadding off, lets those neighbours show
        // beside the centred card.
        viewPager?.run {
            offscreenPageLimit = 1
            // 左右留出间距, 露出相邻页
            (getChildAt(0) as RecyclerView).apply {
                val padding = DimenResolver.getDimension(R.dimen.gz_dp_70).toInt()
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                recyclerView = this
            }
            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous card loses its cover background at once. The new card's holder
                    // is looked up in post, after pending layout, so that a freshly attached
                    // holder can be found.
                    val last = currentPosition
                    currentPosition = position
                    recyclerView?.run {
                        val holder1 = findViewHolderForAdapterPosition(last)
                        if (holder1 is NewUserTipHolder) {
                            holder1.hideCoverBg()
                        }
                        post {
                            val holder2 = findViewHolderForAdapterPosition(currentPosition)
                            if (holder2 is NewUserTipHolder) {
                                holder2.showCoverBg()
                            }
                        }
                    }

                    var dramaParam: DramaItem? = null
                    if (currentPosition < items.size) {
                        dramaParam = items[currentPosition]
                    }
                    // The first selection, normally the one from setCurrentItem, only clears the
                    // flag. Later selections send the popup tracking.
                    if (pendingSelection) {
                        pendingSelection = false
                    } else {
                        AnalyticsTracker.trackPopupButton(
                            dramaParam,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        DramaEventTracker.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaParam
                        )
                    }
                    // The posted runnable reads currentPosition when it runs, not when it is
                    // posted. dramaParam is fixed at selection time.
                    ComponentManager.getInstance().getMainService().postRunnable {
                        AnalyticsTracker.trackDramaCode1(
                            dramaParam,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                    }
                }
            })
            // The item count follows tipItems. A card whose DramaItem is missing binds with null.
            tipAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): NewUserTipHolder {
                    val view: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val drama = items.getOrNull(position)
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The position captured at bind time becomes the current one, so
                            // tracking and playback use the tapped card even if it is not centred.
                            currentPosition = position
                            disposeCountdown()
                            tipListener?.onFreeGetClicked()
                            val dramaParam = items.getOrNull(position)
                            AnalyticsTracker.trackDramaCode2(
                                dramaParam,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                currentPosition + 1
                            )
                            DramaEventTracker.reportPopupClick(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaParam
                            )
                            needAd {
                                if (it) {
                                    showDramaA()
                                } else {
                                    goToWatch()
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }

                    })
                    holder.onBind(tipItems[position], drama)
                }

                override fun getItemCount(): Int {
                    return tipItems.size
                }

            }
            adapter = tipAdapter
            // Jumps without animation. ViewPager2 clamps the index to the item range, so the
            // default of 1 gives 0 for a single-item list.
            setCurrentItem(initialPosition, false)
        }
    }

    /**
     * VP2滚动效果适配类
     *
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {

        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        /**
         * position is the page's offset from the centre: -1 is the left neighbour and 1 the right
         * neighbour. Scale moves linearly between 0.7 and 1. For example, -0.5 gives 0.5 × 0.3 +
         * 0.7 = 0.85 with the pivot on the right edge, and 0.25 gives 0.7 + 0.3 × 0.75 = 0.925
         * with the pivot on the left edge, so side pages shrink toward the centre.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (pageWidth / 2).toFloat()
            // Pages more than one width away stay at the minimum scale.
            if (position < -1) {
                //[-Infinity,-1)
                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                //[-1,1]
                if (position < 0) {
                    //[-1,0]
                    //由小变大
                    val scale = (1 + position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scale
                    page.scaleY = scale
                    page.pivotX = pageWidth.toFloat()
                } else {
                    //(0,1]
                    //由大变小
                    val scale = mMinScale + (mDefaultScale - mMinScale) * (1 - position)
                    page.scaleX = scale
                    page.scaleY = scale
                    page.pivotX = 0f
                }
            } else {
                //(1,+Infinity]
                page.pivotX = 0f
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }
    }

    /**
     * 推荐剧卡片
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }

        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        /**
         * The cover comes from dramaInfo.coverImage for source type 1 and from
         * ksDrama.tube.coverUrl otherwise, with an empty string when missing. With a null drama no
         * image is loaded, so the view keeps its previous content. The description prefers
         * tip.desc, falls back to the drama description only for type 1, and is hidden when both
         * are empty.
         */
        fun onBind(tip: UserInfo3.ConfigInfo.RecommendDrama, drama: DramaItem?) {
            var desc = ""
            if (drama != null) {
                if (drama.dramaSourceType == 1) {
                    CoverLoader.loadImage(itemView.context, coverRiv, drama.dramaInfo?.coverImage ?: "")
                } else {
                    CoverLoader.loadImage(itemView.context, coverRiv, drama.ksDrama?.tube?.coverUrl ?: "")
                }
            }
            if (!TextUtils.isEmpty(tip.desc)) {
                desc = tip.desc
            } else if (drama != null && drama.dramaSourceType == 1) {
                if (!TextUtils.isEmpty(drama.dramaInfo?.description)) {
                    desc = drama.dramaInfo?.description!!
                }
            }
            descTv?.run {
                if (!TextUtils.isEmpty(desc)) {
                    text = desc
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    // 请求新用户推荐剧
    private fun requestData() {
        // An empty list ends the flow with onWatchResult(false). Otherwise tipItems is replaced
        // and the ids, kept in list order, go to SourceTypeHandler together with this view.
        DataCenter.getInstance().getNewUserRecommend { list ->
            if (list.isEmpty()) {
                tipListener?.onWatchResult(this, false)
            } else {
                tipItems.clear()
                tipItems.addAll(list)
                val dramaIds = mutableListOf<String>()
                list.forEachIndexed { index, it ->
                    dramaIds.add(it.id)
                    if (it.center == 1) {
                        initialPosition = index
                    }
                }
                DataCenter.getInstance().dramaSourceType(SourceTypeHandler(dramaIds, this))
            }
        }
    }

    /**
     * type and list are used only for the margin check. The tracking and checkBtnTimeOut are
     * posted through the main service, so the countdown starts only after that runnable runs.
     */
    fun onDataLoaded(type: Int, list: List<UserInfo3.ConfigInfo.RecommendDrama>) {
        setUpViewPager()
        updateTopMargin(type, list)
        tipListener?.onTipShown(this)
        var dramaParam: DramaItem? = null
        if (currentPosition < items.size) {
            dramaParam = items[currentPosition]
        }
        ComponentManager.getInstance().getMainService().postRunnable {
            AnalyticsTracker.trackPopupName(
                dramaParam,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.reportPopupShow(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaParam
            )
            checkBtnTimeOut()
        }
    }

    // 弹出提示, 到时后弹出关闭确认框
    fun checkShowToast2(runnable: Runnable) {
        DataCenter.getInstance().requestFastAdConfig { data ->
            data?.apply {
                secondAdToast?.let {
                    if (it.isNotEmpty()) {
                        val toastDialog = DramaToastDialogView(context)
                        val time = selectDramaAdCloseSec?.times(1000L)
                        if (time != null) {
                            toastDialog.showToast(it, 1000L, time)
                            MainThreadRunner.postDelayed({
                                if (closeDialog == null) {
                                    closeDialog = DramaCloseDialogView(context)
                                }
                                closeDialog?.showWithAction(runnable)
                            }, time)
                        } else {
                            toastDialog.showToast(it, 1000L, 3000L)
                        }

                    }

                }
            }
        }
    }

    /**
     * The margin is 20dp if any recommendation has a description, or, for type 1, if any DramaItem
     * has one; otherwise it is 0. return@forEach acts like continue here, which gives the same
     * result because the flag only changes from true to false.
     */
    private fun updateTopMargin(type: Int, list: List<UserInfo3.ConfigInfo.RecommendDrama>) {
        var allEmpty = true
        list.forEach {
            if (!TextUtils.isEmpty(it.desc)) {
                //只要有一个描述, 就需要顶部间距
                allEmpty = false
                return@forEach
            }
        }
        if (type == 1 && allEmpty) {
            items.forEach {
                if (!TextUtils.isEmpty(it?.dramaInfo?.description)) {
                    allEmpty = false
                    return@forEach
                }
            }
        }

        freeGetBtnCl?.run {
            // The cast requires margin layout params from the parent. Assigning layoutParams again
            // applies the change with a new layout request.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (allEmpty) {
                params.topMargin = 0
            } else {
                params.topMargin = DimenResolver.getDimension(R.dimen.gz_dp_20).toInt()
            }
            layoutParams = params
        }
    }

    /**
     * True for groups 1002, 1004 and 1101 to 1104. showDramaA sends 1002 and 1004 down its
     * fast-config branch.
     */
    private fun needAd(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().getWithdrawGuideTest { withdrawGuideCount ->
            val needAd =
                UserUtil.isTestGroupCode1002(withdrawGuideCount) ||
                        UserUtil.isTestGroupCode1004(withdrawGuideCount) ||
                        UserUtil.isTestGroupCode1101(withdrawGuideCount) ||
                        UserUtil.isTestGroupCode1102(withdrawGuideCount) ||
                        UserUtil.isTestGroupCode1103(withdrawGuideCount) ||
                        UserUtil.isTestGroupCode1104(withdrawGuideCount)

            callback(needAd)
        }
    }

    /**
     * 自动跳转功能
     */
    private fun autoBtnClick() {
        tipListener?.onAutoClick()
        val dramaParam = if (currentPosition < items.size) items[currentPosition] else null
        AnalyticsTracker.trackPopupButton(
            dramaParam,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentPosition + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker.reportPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaParam
        )
        needAd {
            if (it) {
                showDramaA()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * Stops the countdown and the loading dialog when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeCountdown()
        dismissLoadingDialog()
    }
}
