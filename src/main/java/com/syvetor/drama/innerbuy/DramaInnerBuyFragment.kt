/*
 * Runs an in-app membership purchase page: a looping carousel of drama covers, a three-column grid
 * of member goods, a pay-type picker, a pulsing confirm button and a retention dialog on leaving.
 * onViewCreated wires the listeners and asks the presenter for dramas and goods. The presenter
 * answers through carouselDramasCallback and goodsListCallback, which fill the lists, build the
 * adapters, start the auto-scroll timer and auto-click the first goods item, so
 * goodsSelectedCallback and checkPayTypeViewShow set the price text and pay type. Confirm goes
 * through onConfirmClick, which uses isPaying to allow one payment at a time, and the result
 * arrives in orderWithCommodityCallback. Every exit path ends in onCloseCallback, which reports to
 * the inherited mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CommodityCallback
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.AppHelper
import unnamed.BlurBitmapLoader
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.MainThreadRunner
import unnamed.NumberFormatter
import unnamed.PrefsStore
import unnamed.RouterNavigator
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.TrackEvents

/**
 * Registers the fragment as an ARouter destination; activityPageEntry below is filled from the
 * activity_page_entry key when ARouter injection runs for it.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment :
    AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), CommodityCallback {
    /**
     * Each of these lazy lookups runs once, so the first read must come after the root view
     * exists; a read while view is still null caches null for the rest of the fragment's life.
     */
    private val backView: View? by lazy {
        view?.findViewById<View?>(R.id.back_view)
    }
    private val customerServiceView: View? by lazy {
        view?.findViewById<View?>(R.id.customer_service_view)
    }
    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }
    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }
    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }
    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }
    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }
    private val tvZfb1: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb1)
    }
    private val tvZfb2: TextView? by lazy {
        view?.findViewById(R.id.tv_zfb2)
    }
    private val tvWx1: TextView? by lazy {
        view?.findViewById(R.id.tv_wx1)
    }
    private val tvWx2: TextView? by lazy {
        view?.findViewById(R.id.tv_wx2)
    }

    /**
     * Found in the layout as a view, not built as a window; onBackPressed closes it first, and the
     * confirm button binds goods to it for memberType 1 items.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)

    }
    /**
     * Built on the first showStayDialog call and kept; GoodsExpireTimeCallback writes countdown
     * text into it, and is a no-op while it is still null.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * Created in onViewCreated before the presenter requests go out, because both the carousel
     * holders and onPageSelected load images through it; its cache is cleared in onDestroy.
     */
    private var blurHelper: BlurBitmapLoader? = null

    //剧集list
    private val mDramaItemList = mutableListOf<DramaItem>()
    /**
     * The ViewPager2's internal RecyclerView, captured in setUpViewPager so onPageSelected can
     * find page holders by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder?>? = null
    /**
     * Last page reported by onPageSelected; read by the auto-scroll timer and by the idle-state
     * wraparound, both of which move relative to it.
     */
    private var dramaCurPosition: Int = 0
    /**
     * Stays true until the first onPageSelected call, where the holder may not be laid out yet and
     * the cover highlight has to be posted.
     */
    private var isInitSelected = true
    /**
     * Replaced by the presenter's centerPosition before setUpViewPager jumps to it.
     */
    private var dramaDefaultSelectedPosition = 1
    // 是否在拖动状态
    private var isDramaDragging = false
    // 上次开始拖动时的毫秒数
    private var touchTimeMillis = 0L
    // 是否已展示过挽留弹层
    private var isHadShowStayDialog = false
    // 是否已支付成功
    private var isPaySuccess = false

    /**
     * Auto-scroll subscription; disposed before each new subscription and in onDestroy so only one
     * timer advances pages.
     */
    private var dramaLooper: Disposable? = null

    //商品list
    private val mGoodsList = mutableListOf<MemberGoods>()
    /**
     * -1 means no goods item has been clicked yet; otherwise the adapter position of the
     * highlighted item.
     */
    private var mGoodsSelectedPosition = -1
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder?>? = null
    /**
     * Null until the first goods click, and while null the confirm button does nothing after its
     * tracking call.
     */
    private var selectedGoodsConfig: MemberGoods? = null

    //支付信息

    private var selectedPayType = 0
    /**
     * Set with compareAndSet in onConfirmClick and cleared only in orderWithCommodityCallback, so
     * a second confirm is ignored until the first result comes back.
     */
    private val isPaying: AtomicBoolean = AtomicBoolean(false)
    /**
     * Pending membership re-check posted by onResume; removed on the next resume, on confirm and
     * on the order result so at most one is queued.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Current loading text, which loadingV2DialogTitle extends by one dot every 300 ms.
     */
    private var loadingV2DialogTitleNew: String = ""
    /**
     * Built on the first showLoading call; context!! throws if that happens while the fragment is
     * detached.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    /**
     * Main-looper handler used only for the loading text loop, so removing all its callbacks stops
     * that loop.
     */
    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""
    /**
     * -1 until the first accepted confirm, then 1 for payTypeOne or 2 for payTypeTwo; it keeps the
     * last value, and onResume acts only while it is 1.
     */
    private var payMode: Int = -1

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Returns true in every branch, so back never reaches the host; the checks run in order: close
     * the customer dialog if hideWithAnimation reports it, then offer retention once, then close
     * the page.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.hideWithAnimation() == true) {
            return true
        }
        // 检测符合规则的用户满足挽留条件时，展示挽留弹层并消费back事件，否则触发二级页自有逻辑
        if (UserGroupTestManager.instance.isBucketMatch() && !isHadShowStayDialog && !isPaySuccess) {
            // Set before showing so the next back press skips retention and closes the page.
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }

        onCloseCallback(false)
        return true
    }

    /**
     * Releases what outlives the view: cached blurred bitmaps, the button pulse, the carousel
     * timer, pending loading-text updates and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()

        loadingV2DialogHandler.removeCallbacksAndMessages(null);

        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    override fun onResume() {
        super.onResume()

        // Only payMode 1 re-checks here: after the user comes back while a payment is still open,
        // the presenter refreshes membership 2 s later.
        if (payMode == 1) {
            // Removing the earlier runnable first keeps repeated resumes from stacking several
            // refreshes.
            onResumesCheckPayRunnable?.let { runnable ->
                MainThreadRunner.removeCallbacks(runnable)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    // Checked again when the runnable runs, because an order result arriving
                    // during the 2 s delay clears isPaying and makes the refresh unnecessary.
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                MainThreadRunner.postDelayed(onResumesCheckPayRunnable!!, 2000L)
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        PrefsStore.recordSession()
        // A click listener makes the root clickable, so taps on empty page areas are consumed here
        // and only reported to Sensors tracking.
        view.setOnClickListener { it: View? ->
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }

        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        // Page tracking runs on the component task provider, off the main-thread setup path.
        ComponentManager.instance.getTaskProvider().execute {
            TrackEvents.trackPageStatus1(activityPageEntry)
        }

        tvZfb1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvZfb2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWx2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The back arrow goes through the same retention check as the system back key, minus the
        // customer dialog step.
        backView?.setOnClickListener {
            onViewCreatedStayDialogFlow(it)
        }
        customerServiceView?.setOnClickListener {
            RouterNavigator.openWithParams(
                DramaRouterPath.withdrawGuidePath, null
            )
        }
        // The single-option layouts have no selection indicator, so their clicks only record the
        // type; checkPayTypeViewShow triggers them with performClick.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
        }
        // The two-option row also swaps the selected and unselected backgrounds so exactly one
        // indicator shows as selected.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeTwo
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Tracks every press, then acts only when goods are selected: memberType 1 goods with
        // isAlwaysEnabled go through the customer dialog, whose action was registered in
        // onViewCreated; the rest pay at once.
        confirmTv?.setOnClickListener {
            TrackEvents.trackGoodStatus3(activityPageEntry, selectedGoodsConfig)//自己埋点
            selectedGoodsConfig?.let {
                if (selectedGoodsConfig?.memberType == 1 && UserGroupTestManager.instance.isAlwaysEnabled()) {
                    dramaCustomer1Dialog?.bindItem(selectedGoodsConfig, activityPageEntry)
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.jumpToWithDrawGuidePage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Must exist before the presenter callbacks below bind holders or select a page.
        blurHelper = BlurBitmapLoader(8F, 0.8F)

        // Results come back through carouselDramasCallback and goodsListCallback.
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()
        activity?.apply {
            // The lambda reads selectedPayType and selectedGoodsConfig when it runs, so the dialog
            // pays with whatever is selected at that moment, not at registration.
            dramaCustomer1Dialog?.show(this){
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        PrefsStore.saveLastVisitDate()
    }

    override fun newBasePresenter() = DramaInnerBuyPresenter(this)

    /**
     * Builds the carousel; called from carouselDramasCallback each time a non-empty drama list
     * arrives.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            // Keeps one page bound on each side, which the peeking neighbours and the transformer
            // need.
            offscreenPageLimit = 1

            (getChildAt(0) as RecyclerView).apply {
                val padding = DimenResolver.getPixelSize(R.dimen.gz_dp_85)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                viewPagerRecyclerView = this
            }

            setPageTransformer(InnerBuyViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // The drag start time lets the auto-scroll timer hold off for 3 s after the
                    // user touches the carousel.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    // Example with count 10: idle at 0 jumps to 6, at 1 to 7, at 8 to 2 and at 9
                    // to 3; the jump is unseen only if those pairs of items look alike, and lists
                    // under 6 items never wrap.
                    var count = viewPagerAdapter?.itemCount ?: 0
                    // 停在首尾两项时无动画跳到对应的中间项，实现循环轮播
                    if (state == ViewPager2.SCROLL_STATE_IDLE && count >= 6) {
                        if (dramaCurPosition == 0) {
                            this@apply.setCurrentItem(count - 4, false)
                        } else if (dramaCurPosition == 1) {
                            this@apply.setCurrentItem(count - 3, false)
                        } else if (dramaCurPosition == count - 2) {
                            this@apply.setCurrentItem(2, false)
                        } else if (dramaCurPosition == count - 1) {
                            this@apply.setCurrentItem(3, false)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous page's cover background is hidden before the new page's is
                    // shown, so at most one page has it visible.
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let {
                        val view = it.findViewHolderForAdapterPosition(lastPosition)
                        (view as? InnerBuyDramaHolder)?.hideCoverBg()
                        // On the first selection the holder may not be laid out yet, so the lookup
                        // is posted to run after layout.
                        if (isInitSelected) {
                            it.post {
                                (it.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)
                                    ?.showCoverBg()
                            }
                        } else {
                            (it.findViewHolderForAdapterPosition(position) as? InnerBuyDramaHolder)
                                ?.showCoverBg()
                        }
                    }
                    // Guards against positions past the list; the name, description and blurred
                    // background all come from the selected item.
                    if (position < mDramaItemList.size) {
                        mDramaItemList[position].apply {
                            dramaNameTv?.text = dramaCode ?: ""
                            dramaDescTv?.text = dramaName ?: ""
                            dramaCoverBgIv?.let { iv ->
                                val url = this.coverUrl
                                if (!url.isNullOrEmpty()) {
                                    blurHelper?.showCachedBlur(iv, url)
                                }
                            }
                        }
                    }
                    if (isInitSelected) isInitSelected = false
                }
            })

            // getOrNull lets binding tolerate positions outside the list.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder?>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder, parent, false
                        )
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.apply {
                        onBind(mDramaItemList.getOrNull(position))
                    }
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

            }
            this.adapter = viewPagerAdapter
            // Jumps without animation to the presenter's center position; this first selection is
            // the one that isInitSelected handles.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Builds the goods grid; called from goodsListCallback for each non-empty list.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            // Three columns, with the 12dp spacing below applied both across and down.
            layoutManager = object : GridLayoutManager(context, 3) {}
            val itemSpace = DimenResolver.getPixelSize(R.dimen.gz_dp_12)
            addItemDecoration(
                GridSpaceItemDecoration2(3, itemSpace, itemSpace)
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder?>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int,
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.gz_drama_inner_buy_goods_holder, parent, false
                            )
                    )
                }

                override fun getItemCount() = mGoodsList.size

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // A click highlights this holder, updates the fragment, un-highlights the
                    // previous holder if it is on screen, then stores the new position;
                    // goodsListCallback triggers the same path for item 0.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            findViewHolderForAdapterPosition(mGoodsSelectedPosition).let {
                                (it as? InnerBuyGoodsHolder)?.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition

                    }
                    holder.onBind(mGoodsList[position])
                    // Only item 0, and only for bucket-matched users, gets the callback that feeds
                    // its countdown text into the retention dialog.
                    if (UserGroupTestManager.instance.isBucketMatch()) {
                        if (position == 0) {
                            holder.expireTimeCallback = GoodsExpireTimeCallback()
                        }
                    }
                }

                // Attach and detach are forwarded so each holder runs its countdown only while on
                // screen.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * An empty list leaves the carousel as it was; otherwise the list is replaced and the pager
     * rebuilt.
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaItem>,
        centerPosition: Int
    ) {
        if (dramaItemList.isNotEmpty()) {
            this.dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.instance.getTaskProvider().execute {
                // The timer delivers its ticks on the main thread whatever thread subscribes.
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Ticks every 3 s, the first at 3 s, and advances one page with animation; the end pages are
     * reached and then wrapped by the idle handler in setUpViewPager.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips while dragging or within 3 s of the last drag start; example: drag at t,
                // the tick at t+2.5 s is skipped, the tick at t+5.5 s advances. touchTimeMillis 0
                // means no drag yet.
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000L)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (System.currentTimeMillis() - touchTimeMillis)
                } else {
                    if (dramaCurPosition + 1 < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(dramaCurPosition + 1, true)
                    }
                }
            }
    }

    /**
     * An empty list is ignored; otherwise the grid is rebuilt and item 0 clicked after layout, so
     * selection, prices and pay type are set up exactly as a user tap would.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                (goodsRecyclerView?.findViewHolderForAdapterPosition(0) as? InnerBuyGoodsHolder)
                    ?.itemView
                    ?.performClick()
            }
        }
    }

    /**
     * Called from goods clicks; stores the goods before checkPayTypeViewShow, which reads the
     * field rather than its parameter.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)
        // Shows firstPrice when it is non-empty, otherwise unitPrice, followed by a fixed suffix.
        confirmTv?.text = "${
            (if (TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.unitPrice else selectedGoodsConfig.firstPrice)
                ?: ""
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // memberType 1 gets the multi-link agreement text, hidden when isAlwaysEnabled since those
        // users confirm through the customer dialog; other goods get the single-link text.
        if (selectedGoodsConfig?.memberType == 1) {
            if (UserGroupTestManager.instance.isAlwaysEnabled()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.text = DramaStringUtil.buildMultiLinkText()
            // LinkMovementMethod makes the link spans tappable, and the transparent highlight
            // removes the tap tint.
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.text = DramaStringUtil.buildSingleLinkText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }
        if (!selectedGoodsConfig.subDesc.isNullOrEmpty()) {
            productDescTv?.text = selectedGoodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        ComponentManager.instance.getTaskProvider().execute {
            TrackEvents.trackGoodStatus2(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * Shows one or two pay options from what the goods support; when neither is supported the
     * views and selectedPayType stay as they were.
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        if (goodsConfig.supportsPayTypeTwo() && goodsConfig.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            // A non-zero defaultPayType lets the goods choose, with a switch to payTypeTwo when
            // payTypeOne lacks permission and payTypeTwo is listed; example: resolved payTypeOne,
            // no permission, payTypeTwo listed gives payTypeTwo.
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.resolvePayType()
                if (selectedPayType == MemberGoods.payTypeOne
                    && !AppHelper.hasPermissionForContext(context)
                    && selectedGoodsConfig!!.payTypes.contains(MemberGoods.payTypeTwo)
                ) {
                    selectedPayType = MemberGoods.payTypeTwo
                }
            }
            // When defaultPayType is 0, the previous selection is kept if valid; 0 or any other
            // value falls back to payTypeOne.
            if (selectedPayType != MemberGoods.payTypeTwo && selectedPayType != MemberGoods.payTypeOne) {
                selectedPayType = MemberGoods.payTypeOne
            }
            // performClick runs the option's listener so selectedPayType and the indicator
            // backgrounds agree.
            if (selectedPayType == MemberGoods.payTypeOne) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goodsConfig.supportsPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Inner so binding can reach the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * A null item or empty cover URL leaves the holder's views as they were.
         */
        fun onBind(dramaItemOrNull: DramaItem?) {
            dramaItemOrNull?.let { dramaItem ->
                dramaItem.coverUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        coverRiv?.let { iv ->
                            blurHelper?.loadBlurred(itemView.context, iv, url)
                        }
                    }
                }
                playCountTv?.text = NumberFormatter.formatCount(dramaItem.heatNum)
            }
        }

    }

    /**
     * Not inner, so it cannot reach the fragment; each holder owns its own countdown subscription.
     */
    class InnerBuyGoodsHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val goodsPriceSignTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_sign_tv)
        }
        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }
        /**
         * Set by the adapter for item 0 of bucket-matched users; receives each tick's text and the
         * final text on expiry.
         */
        var expireTimeCallback: ((String) -> Unit)? = null
        private var mBean: MemberGoods? = null

        private var timberDisposable: Disposable? = null

        /**
         * Both colours are parsed once per holder, when the holder is built.
         */
        private val originPriceSelectedColor: Int =
            android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor: Int =
            android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Runs before the holder is attached, so mBean is set when onViewAttachedToWindow picks a
         * countdown; the original-price label is left to those countdown methods.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(
            mBean: MemberGoods
        ) {
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this@InnerBuyGoodsHolder.mBean = mBean
            // The hot drawable is shown only when icon equals a fixed value; otherwise the
            // drawable is cleared so a reused holder drops it.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == mBean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(mBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = mBean?.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            // showCommodityName wins when non-empty; price follows the same
            // firstPrice-else-unitPrice rule as the confirm button.
            goodsNameTv?.text = if (!TextUtils.isEmpty(mBean.showCommodityName)) {
                mBean.showCommodityName
            } else {
                mBean.commodityName
            }
            goodsPriceTv?.text = (if (TextUtils.isEmpty(mBean.firstPrice)) {
                mBean.unitPrice
            } else {
                mBean.firstPrice
            }) ?: ""
        }

        /**
         * Bucket-matched users get the session-based countdown in checkExpireTimber2; others count
         * down to the goods' expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.isBucketMatch()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }

        /**
         * A missing expireTime counts as 0 and so as expired; expired goods show the
         * struck-through original price, or plain unstruck text when there is none.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        private fun checkExpireTimber2() {
            if (mBean?.memberType == 1) {
                var firstSeenTime = PrefsStore.getFirstSeenTime()
                // A target 10 minutes (600000 ms) or less away, or already past, is reset and
                // re-read; example: now plus 5 minutes resets, now plus 20 minutes is kept.
                if (firstSeenTime - System.currentTimeMillis() <= 600000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    //剩余时间不足10分钟时重置倒计时
                    PrefsStore.resetSessionExpiry()
                    firstSeenTime = PrefsStore.getFirstSeenTime()
                }
                startTimber(firstSeenTime)
            } else {
                // Other goods show no countdown, only the original price, exactly as
                // checkExpireTimber does for expired goods.
                stopTimber()

                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            // interval delays its first tick by one period, so the label changes one second after
            // starting.
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val lastTime = expireTime - System.currentTimeMillis()
                    if (lastTime > 0L) {
                        // Days are split off and dropped from the text; example: 90061000 ms gives
                        // day 1, hour 1, minute 1, second 1 and the text 01:01:01.
                        val day = lastTime / (1000 * 60 * 60 * 24)
                        val hour = (lastTime / (1000 * 60 * 60)) - (day * 24)
                        val minute = (lastTime / (1000 * 60)) - (day * 24 * 60) - (hour * 60)
                        val second = (lastTime / 1000) - (day * 24 * 60 * 60) - (hour * 60 * 60) - (minute * 60)
                        val timeStr = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
                        goodsOriginPriceTv?.apply {
                            paint?.flags = 0
                            text = timeStr
                        }
                        if (UserGroupTestManager.instance.isBucketMatch()) {
                            expireTimeCallback?.invoke(timeStr)
                        }
                    } else {
                        goodsOriginPriceTv?.apply {
                            paint?.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.instance.isBucketMatch()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        // On expiry the final text is shown, the callback told, and the
                        // subscription ends itself.
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

    }

    /**
     * Forwards item 0's countdown to the retention dialog; does nothing until that dialog exists.
     */
    private inner class GoodsExpireTimeCallback : Function1<String, Unit> {
        override fun invoke(timeStr: String) {
            stayDialog?.setExpireTime(timeStr)
        }
    }

    interface OnCloseListener {
        fun onClose(fragment: Fragment, isPaySuccess: Boolean)
    }

    /**
     * isAfterPay is true only from the success dialog's close action; every other exit passes
     * false.
     */
    private fun onCloseCallback(isAfterPay: Boolean) {
        TrackEvents.trackPageEvent51(activityPageEntry)

        mInnerBuyCallback?.onInnerBuyResult(this, isAfterPay)
    }

    /**
     * Pulses the button between 100% and 105% around its center, 300 ms each way, reversing
     * forever; the animation is built once and restarted on later calls.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (this.animation == null) {
                this.animation = ScaleAnimation(
                    1.0f, 1.05f, 1.0f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1 / 2f
                ).apply {
                    duration = 300
                    repeatMode = ScaleAnimation.REVERSE
                    repeatCount = ScaleAnimation.INFINITE
                }
            }
            if (this.animation.hasStarted()) {
                this.animation.cancel()
            }
            this.animation.start()
        }
    }

    private fun onConfirmClick(payType: Int, selectedGoodsConfig: MemberGoods?) {
        // Any queued resume re-check is dropped, since a new attempt starts now.
        onResumesCheckPayRunnable?.let { runnable ->
            MainThreadRunner.removeCallbacks(runnable)
        }
        // payTypeOne without permission stops here with a toast, before payMode or isPaying
        // change.
        if (payType == MemberGoods.payTypeOne && !AppHelper.hasPermissionForContext(context)) {
            ToastUtils2.showCommonToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val activity: FragmentActivity? = activity
        if (activity == null || selectedGoodsConfig == null) {
            return
        }
        if (payType == MemberGoods.payTypeTwo) {
            payMode = 2
        } else if (payType == MemberGoods.payTypeOne) {
            payMode = 1
        }
        // An unrecognised payType leaves payMode at its last value, so only a first-ever
        // unrecognised type is refused by the -1 check; compareAndSet lets one payment start at a
        // time.
        if (payMode != -1 && isPaying.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.startPay(activity, selectedGoodsConfig.commodityId, payMode)
            showLoading()
        }
    }

    override fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Any exception from building or showing the dialog is swallowed, and the page carries on
     * without it.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Every 300 ms appends a dot, or resets the text once it contains a fixed marker, re-shows the
     * dialog and schedules itself again; only removing the handler callbacks ends it.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()

            loadingV2DialogTitle()
        }, 300)
    }

    override fun hideLoading() {
        // Callbacks go first, because a pending tick calls show() and would bring the dialog back
        // after dismiss.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Receives the payment result; on failure value is both the toast text and the order id sent
     * to tracking.
     */
    override fun orderWithCommodityCallback(
        success: Boolean, value: String?
    ) {
        val orderId: String
        onResumesCheckPayRunnable?.let { runnable ->
            MainThreadRunner.removeCallbacks(runnable)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hideLoading()
        if (success) {
            // Marks success so back and the back arrow no longer offer retention, and hides that
            // dialog if open.
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            orderId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.showCommonToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                orderId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showCommonToast(context, value)
                orderId = value ?: ""
            }
        }
        // Cleared on both outcomes so the user can confirm again.
        isPaying.set(false)
        TrackEvents.trackGoodSupplierEvent4(activityPageEntry, selectedGoodsConfig, orderId)
    }

    /**
     * Built once per fragment; with no activity nothing is built and nothing is shown.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.apply {
                paySuccessDialog = DramaPaySuccessDialog(this)
                paySuccessDialog?.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Built once and reused; the offer uses the first memberType 1 goods, else the first goods,
     * and with an empty list shows no price and its pay button does nothing.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.apply {
                stayDialog = DramaInnerBuyStayDialog(this).also {
                    var zcbGoods: MemberGoods? = null
                    for (goods in mGoodsList) {
                        if (goods.memberType == 1) {
                            zcbGoods = goods
                            break
                        }
                    }
                    if (zcbGoods == null && mGoodsList.isNotEmpty()) {
                        zcbGoods = mGoodsList[0]
                    }
                    zcbGoods?.let { zcb ->
                        it.setOpenNowPrice(
                            (if (TextUtils.isEmpty(zcb.firstPrice)) zcb.unitPrice else zcb.firstPrice)
                                ?: ""
                        )
                    }
                    // The dialog's pay button uses payTypeTwo whatever pay type the page has
                    // selected.
                    it.onPayCallback = Runnable {
                        TrackEvents.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        zcbGoods?.let { goodsLLL ->
                            onConfirmClick(MemberGoods.payTypeTwo, goodsLLL)
                        }
                    }
                    it.onLeaveCallback = Runnable {
                        TrackEvents.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onCloseCallback(false)
                    }
                    it.onCloseCallback = Runnable {
                        TrackEvents.trackPopButtonClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    it.onShowCallback = Runnable {
                        TrackEvents.trackPopEvent53(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Same retention rule as onBackPressed; the dialog is offered at most once and never after a
     * successful payment.
     */
    private fun onViewCreatedStayDialogFlow(view: View) {
        // 检测符合规则的用户满足挽留条件时，展示挽留弹层，否则关闭页面
        if (UserGroupTestManager.instance.isBucketMatch() && !isHadShowStayDialog &&
            !isPaySuccess
        ) {
            isHadShowStayDialog = true
            showStayDialog()
        } else {
            onCloseCallback(false)
        }
    }
}
