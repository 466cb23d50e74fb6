/*
 * Builds a membership purchase page: a looping drama carousel over a blurred backdrop, a
 * three-column goods grid with countdowns, pay-type options, a protocol checkbox and a fixed
 * comment list. The presenter fills the carousel and the grid through carouselDramasCallback and
 * goodsListCallback. Selecting a goods item sets the pay-type and protocol layout, and the confirm
 * button goes through onConfirmClick to presenter.startPay, with isPaying blocking a second start.
 * The result arrives in orderWithCommodityCallback, which clears isPaying and shows either a
 * success dialog or, for some user groups, a stay dialog offering a retry or an ad. Every exit
 * reports through onCloseCallback.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdCallbackAdapter
import unnamed.AdLoader3
import unnamed.AppHelper
import unnamed.BlurBitmapLoader
import unnamed.CommodityCallback
import unnamed.DensityUtils
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.DramaViewState
import unnamed.MainThreadRunner
import unnamed.NumberFormatter
import unnamed.PrefsStore
import unnamed.RouterNavigator
import unnamed.StringDecoder
import unnamed.TrackEvents
import unnamed.ToastUtils2
import unnamed.UserInfo3
import unnamed.ViewTextUtil

@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), CommodityCallback {

    /**
     * Passed as the page entry to every TrackEvents call; it stays empty when the route supplies
     * none.
     */
    @JvmField @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * Read only in the failure branch of orderWithCommodityCallback, where it decides, together
     * with matchesLanguage, whether the play stay dialog appears.
     */
    @JvmField @Autowired(name = "isNewUser")
    var isNewUser = false
    /**
     * Created in onViewCreated before the presenter requests. Carousel holders load blurred covers
     * through it, onPageSelected shows its cached blur behind the page, and onDestroy clears its
     * cache. Calls made before it exists are skipped by the safe calls.
     */
    private var blurHelper: BlurBitmapLoader? = null

    /**
     * Main-looper handler that drives the pay loading dialog's dot loop; hidePayLoading and
     * onDestroy clear it.
     */
    private val loadingPayV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Pending status check posted by onResume. onConfirmClick and orderWithCommodityCallback
     * cancel it so that a stale check cannot run after a new attempt or a result.
     */
    private var onResumesCheckPayRunnable: java.lang.Runnable? = null
    /**
     * These views are looked up lazily from the fragment's root view, and the first access caches
     * the result. Reading one before the view exists caches null for the rest of the fragment's
     * life.
     */
    private val backView: View? by lazy { view?.findViewById<View?>(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById<View?>(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView?>(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2?>(R.id.view_pager) }
    /**
     * The ViewPager2's internal RecyclerView, captured in setUpViewPager so that page holders can
     * be found by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.drama_desc_tv) }
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView?>(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView?>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout?>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout?>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout?>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout?>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout?>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById<View?>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById<View?>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.product_desc_tv) }
    private val productDescTv2: TextView? by lazy { view?.findViewById<TextView?>(R.id.product_desc_tv_2) }
    private val vProtocolSelect: View? by lazy { view?.findViewById<View?>(R.id.v_protocol_select) }
    private val tvAlipay: TextView? by lazy { view?.findViewById<TextView?>(R.id.tv_alipay) }
    private val tvWechat: TextView? by lazy { view?.findViewById<TextView?>(R.id.tv_wechat) }
    private val tvAlipay1: TextView? by lazy { view?.findViewById<TextView?>(R.id.tv_alipay1) }
    private val tvWechat1: TextView? by lazy { view?.findViewById<TextView?>(R.id.tv_wechat1) }
    /**
     * A view inside the layout rather than a window; onBackPressed first asks it to hide, and
     * onViewCreated shows it with a pay runnable.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById<DramaCustomer1Dialog?>(R.id.drama_customer_dialog) }
    /**
     * Holds MemberGoods.payTypeOne or payTypeTwo once a pay-way view is clicked, and 0 before
     * that. checkPayTypeViewShow sets it through performClick, and onConfirmClick maps it to
     * payMode.
     */
    private var selectedPayType = 0
    /**
     * Text of the pay loading dialog; each 300 ms tick of loadingPayV2DialogTitle appends one dot.
     */
    private var loadingV2PayDialogTitleNew = ""
    /**
     * Every 300 ms it resets the text once it contains the decoded marker, otherwise appends a
     * dot, re-shows the dialog and schedules itself again. The loop ends only when hidePayLoading
     * or onDestroy removes all callbacks from loadingPayV2DialogHandler.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew += "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            // Rescheduling goes through postDelayed, so the stack does not grow; each tick queues
            // exactly one successor.
            loadingPayV2DialogTitle()
        }, 300)
    }

    /**
     * Built on first use with context!!, so the first access must happen while the fragment is
     * attached.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy { CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false) }
    /**
     * Backing list of the carousel adapter. carouselDramasCallback replaces its contents, and
     * onPageSelected reads it to fill the name, description and backdrop.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    /**
     * Page selected without animation when the pager is set up; carouselDramasCallback overwrites
     * it with centerPosition.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * True until the first onPageSelected. That first selection comes from setCurrentItem during
     * setup, before page holders may be laid out, so the cover highlight lookup is posted.
     */
    private var isInitSelected = true
    /**
     * Last selected page. The auto loop advances from it, the wrap-around jumps test it, and
     * onPageSelected uses it to un-highlight the previous page.
     */
    private var dramaCurPosition = 0

    private var loadingV2DialogTitleNew = ""
    /**
     * Same dot loop as loadingPayV2DialogTitle, but for loadingV2Dialog. It runs on
     * loadingV2DialogHandler, so showLoading and hideLoading, which clear that handler, also stop
     * it.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Shared by showLoading, loadingV2DialogTitle and hideLoading. Clearing it in any of them
     * cancels whatever the others have queued.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Filled with three fixed entries in setUpUserCommentRecyclerView.
     */
    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    /**
     * Backing list of the goods grid. The stay dialogs also search it for the first memberType 1
     * item, falling back to index 0.
     */
    private var mGoodsList: MutableList<UserInfo3.MemberInfo.MemberGoods> = mutableListOf()
    /**
     * Adapter position of the selected goods, with -1 for none; the click listener reads it to
     * deselect the previous holder.
     */
    private var mGoodsSelectedPosition = -1
    /**
     * Set by goodsSelectedCallback and null until the first goods click. It is passed to payment,
     * tracking and dramaCustomer1Dialog.
     */
    private var selectedGoodsConfig: UserInfo3.MemberInfo.MemberGoods? = null

    /**
     * Used only by showLoadingAutoHide to schedule the hide. Being separate from
     * loadingV2DialogHandler, the hide survives showLoading clearing that handler.
     */
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Not cancelable, so the back key cannot dismiss it; only hideLoading does.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(context!!, ContextCompat.getColor(context!!, R.color.color_000000)).apply { setCancelable(false) } }
    /**
     * Pulses the confirm button between 100% and 105% scale around its centre, 300 ms each way,
     * reversing forever. An existing animation is reused and restarted rather than rebuilt.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, .50f, Animation.RELATIVE_TO_SELF, .50f)
                animation.duration = 300L
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    /**
     * Toggled by vProtocolSelect and reset to false in onViewCreated. The confirm button checks it
     * only on the memberType 1 path where isEnabledRaw and matchesChannel both hold.
     */
    private var isAgreeProtocol = false
    /**
     * 1 or 2 after onConfirmClick sees payTypeOne or payTypeTwo, and -1 before any such attempt.
     * It keeps its last value after payment ends; onResume acts only when it is 1.
     */
    private var payMode = -1
    /**
     * Created on the first failed payment that qualifies in orderWithCommodityCallback, then
     * reused.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Set by onPageScrollStateChanged; the auto loop skips ticks while it is true.
     */
    private var isDramaDragging = false
    /**
     * Time of the last drag start; the loop waits 3000 ms after it. For example, a drag at 10.0 s
     * makes the tick at 12 s skip (2000 < 3000) and lets the tick at 15 s advance.
     */
    private var touchTimeMillis = 0L
    private var dramaLooper: Disposable? = null
    /**
     * Disposes any earlier loop and then ticks every 3 s, with results observed on the main
     * thread. When idle, each tick moves one page forward with animation. It never passes the last
     * index; the idle wrap-around in onPageScrollStateChanged brings the pager back, so with fewer
     * than 6 items it stops at the last page.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= 3000L)) {
                    //处于闲置状态并与上次触摸时间超过3s自动轮播
                    val nextIndex = dramaCurPosition + 1
                    if (nextIndex < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(nextIndex, true)
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                }
            }

    }

    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    /**
     * Shows neighbouring pages beside the current one by padding the internal RecyclerView with
     * gz_dp_92 on each side. clipToPadding is turned off so the side pages draw inside that
     * padding. It then installs the page-change callback and a fresh adapter over mDramaItemList.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            // ViewPager2's first child is its internal RecyclerView; the cast throws if it is not.
            val recycleView = getChildAt(0) as RecyclerView
            val peekPx = DimenResolver.getPixelSize(R.dimen.gz_dp_92)
            recycleView.setPadding(peekPx, 0, peekPx, 0)

            recycleView.clipToPadding = false
            viewPagerRecyclerView = recycleView

            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Drag tracking feeds the auto loop, and settling to idle triggers the silent
                // wrap-around jumps.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // Wrap-around for 6 or more items, without animation. With itemCount 10,
                    // landing on 0 jumps to 6, 1 to 7, 8 to 2 and 9 to 3. The jump only looks
                    // seamless when items 0 and 1 match itemCount-4 and itemCount-3, and the last
                    // two match items 2 and 3.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        // 滑动到0时就切换到itemCount-4
                        if (dramaCurPosition == 0) {
                            setCurrentItem(itemCount - 4, false)
                        }
                        // 滑动到1时就切换到itemCount-3
                        else if (dramaCurPosition == 1) {
                            setCurrentItem(itemCount - 3, false)
                        }
                        // 滑动到itemCount-2时就切换到2
                        else if (dramaCurPosition == itemCount - 2) {
                            setCurrentItem(2, false)
                        }
                        // 滑动到itemCount-1时就切换到3
                        else if (dramaCurPosition == itemCount - 1) {
                            setCurrentItem(3, false)
                        }
                    }
                }

                // Moves the cover highlight from the previous page to the new one, then shows the
                // selected drama's code, name and blurred cover above the pager.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        (findViewHolderForAdapterPosition(lastPosition) as? InnerBuyDramaHolder)?.hideCoverBg()
                        // On the first selection the holder may not be laid out yet, so the lookup
                        // waits for the next frame; later selections look it up directly.
                        if (isInitSelected) {
                            post {
                                (findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            (findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }
                    // Guards against a position beyond the list, which leaves the texts and
                    // backdrop unchanged.
                    if (dramaCurPosition < mDramaItemList.size) {
                        mDramaItemList[dramaCurPosition].let {
                            // dramaNameTv gets dramaCode and dramaDescTv gets dramaName, as the
                            // code assigns them.
                            dramaNameTv?.text = it?.dramaCode ?: ""
                            dramaDescTv?.text = it?.dramaName ?: ""

                            dramaCoverBgIv?.apply {
                                if (!TextUtils.isEmpty(it?.coverUrl)) {
                                    blurHelper?.showCachedBlur(this, it?.coverUrl!!)
                                }
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }

                }
            })
            // Binds null for any position past the list; InnerBuyDramaHolder.onBind ignores null.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false))
                }

            }
            adapter = viewPagerAdapter

            // Selecting the first page without animation also fires onPageSelected while
            // isInitSelected is still true.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * An empty list leaves the current carousel untouched. Otherwise it copies the list, rebuilds
     * the pager with centerPosition as the first page, and starts the auto loop on the main
     * thread.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            // 轮播适配
            setUpViewPager()

            //页面显示后开始轮播
            ComponentManager.getInstance().mainScheduler().runOnMainThread { startDramaLoop() }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    var stayDialog: DramaInnerBuyStayDialog? = null
    private var isHadShowStayDialog = false
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    private var isPaySuccess = false

    /**
     * An empty list is ignored. Otherwise the grid is rebuilt and a click on holder 0 is posted,
     * so it runs after layout. That click selects it, calls goodsSelectedCallback and records
     * position 0.
     */
    override fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // 默认选中第一个商品
            goodsRecyclerView?.apply {
                post {
                    (findViewHolderForAdapterPosition(0) as? InnerBuyGoodsHolder)?.itemView?.performClick()
                }
            }
        }
    }

    /**
     * Picks one of three layouts. When the goods supports both types, the two-option row with
     * selection marks is shown. When it supports only payTypeTwo, payWayOneAlipayCl is shown
     * alone; when it supports only payTypeOne, payWayOneWechatCl is. The performClick calls run
     * the listeners set in onViewCreated, which store selectedPayType. If neither type is
     * supported, nothing changes.
     */
    private fun checkPayTypeViewShow(selectedConfig: UserInfo3.MemberInfo.MemberGoods) {
        if (selectedConfig.supportsPayTypeTwo() && selectedConfig.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            // 处理默认支付
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.resolvePayType()
                // 微信支付没有安装微信，默认选择支付宝
                if (selectedPayType == UserInfo3.MemberInfo.MemberGoods.payTypeOne && !AppHelper.hasPermissionForContext(context)) {
                    if (selectedGoodsConfig!!.payTypes.contains(UserInfo3.MemberInfo.MemberGoods.payTypeTwo)) {
                        // 也可使用支付宝支付
                        selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeTwo
                    }
                }
            }
            // Any value other than the two types falls back to payTypeOne, including the initial 0
            // when the goods has no default.
            if (selectedPayType != UserInfo3.MemberInfo.MemberGoods.payTypeTwo && selectedPayType != UserInfo3.MemberInfo.MemberGoods.payTypeOne) {
                selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeOne
            }

            // Clicking the matching option both stores the type and swaps the two selection marks.
            if (selectedPayType == UserInfo3.MemberInfo.MemberGoods.payTypeOne) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (selectedConfig.supportsPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE

        } else if (selectedConfig.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Three-column grid with vertical scrolling turned off and gz_dp_12 spacing in both
     * directions. Holders start and stop their countdowns as they attach and detach.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(GridSpaceItemDecoration2(3, DimenResolver.getPixelSize(R.dimen.gz_dp_12), DimenResolver.getPixelSize(R.dimen.gz_dp_12)))
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // Marks this holder selected and reports the goods. If a different position
                    // was selected before, it unmarks that holder when it is still laid out.
                    // Finally it stores this holder's bindingAdapterPosition.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            (this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition) as? InnerBuyGoodsHolder)?.setSelected(false)
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])

                    // The holder invokes expireTimeCallback from its countdown ticks, but only in
                    // the bucket-match or language-match groups.
                    if (UserGroupTestManager.instance.isBucketMatch() && position == 0) {
                        holder.expireTimeCallback = DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder2(this@DramaInnerBuyFragmentB)
                    }

                    holder.expireTimeCallback = DramaInnerBuyFragmentBSetUpGoodsRecyclerViewOnBindViewHolder3(this@DramaInnerBuyFragmentB)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false))
                }

                // Attaching starts the holder's countdown and detaching stops it, so timers run
                // only for holders on screen.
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
     * Stores the goods and updates the pay layout. The confirm button shows firstPrice, or
     * unitPrice when firstPrice is empty, plus a suffix; if both are null it shows only the
     * suffix. The protocol and description rows depend on memberType and the user-group flags, and
     * tracking is posted to the main thread.
     */
    fun goodsSelectedCallback(goodsConfig: UserInfo3.MemberInfo.MemberGoods) {
        selectedGoodsConfig = goodsConfig
        checkPayTypeViewShow(goodsConfig)
        val price = (if (!TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.firstPrice else goodsConfig.unitPrice) ?: ""
        confirmTv?.apply {
            text = price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // memberType 1 has three layouts. When the flag is off, or on with a channel match, the
        // checkbox is shown and subDesc goes in productDescTv2. When the flag is on with no
        // channel match, the protocol row is hidden and subDesc goes in productDescTv.
        // productDescTv2 uses INVISIBLE so its space is kept.
        if (goodsConfig.memberType == 1) {
            if (UserGroupTestManager.instance.isEnabledRaw()) {
                if (UserGroupTestManager.instance.matchesChannel()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv2?.text = goodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv?.text = goodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE

                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                    productDescTv2?.text = goodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }
            
            // LinkMovementMethod makes the text's link spans clickable, and a transparent
            // highlight colour leaves no tint on tap.
            protocolTextTv?.apply {
                text = DramaStringUtil.buildDualLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }

        } else {
            // Other member types show the single-link protocol text with no checkbox, so
            // confirming needs no agreement.
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE

            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.apply {
                text = DramaStringUtil.buildSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
        ComponentManager.getInstance().mainScheduler().runOnMainThread { TrackEvents.trackGoodStatus2(activityPageEntry, goodsConfig) }
    }


    /**
     * Builds three fixed comments, each stamped with yesterday's date in the decoded pattern plus
     * a suffix. The list does not scroll and uses a 1 dp divider inset 16 dp on both sides.
     */
    private fun setUpUserCommentRecyclerView() {
        // Calendar.add with -1 day rolls back across month and year boundaries.
        val yestodayDate = Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, -1)
        }
        val yestodaySdf = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()).format(yestodayDate.time)
        mCommentList.clear()
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_1, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), yestodaySdf + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_2, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), yestodaySdf + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        mCommentList.add(InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_3, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), yestodaySdf + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        userCommentRecyclerView?.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(RecycleViewDivider(context, 1, DensityUtils.dpToPx(1f), DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false))
                }
            }
            adapter = commentAdapter
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * The one exit path. It tracks the close and reports the result to mInnerBuyCallback. Back,
     * the stay dialog's leave button, the success dialog's close and a loaded ad all reach it.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        TrackEvents.trackPageEvent51(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyResult(this, isPaySuccess)
    }

    /**
     * Returns true in every branch, so back is always consumed. An animated hide of
     * dramaCustomer1Dialog comes first. Then, in the bucket-match group, the stay dialog is
     * offered once per fragment unless payment succeeded. Otherwise the page closes.
     */
    override fun onBackPressed(): Boolean {
        if ((dramaCustomer1Dialog)?.hideWithAnimation() == true) {
            return true
        }
        if (UserGroupTestManager.instance.isBucketMatch() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * 展示停留弹窗
     */
    private fun showStayDialog() {
        // The dialog is built once and reused, and nothing happens if the activity is gone. Its
        // price comes from the first memberType 1 goods, or from the first goods when none has
        // that type.
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                var goodsConfig: UserInfo3.MemberInfo.MemberGoods? = null
                for (i in mGoodsList) {
                    if (i.memberType == 1) {
                        goodsConfig = i
                        break
                    }
                }
                if (goodsConfig == null && mGoodsList.isNotEmpty()) {
                    goodsConfig = mGoodsList[0]
                }
                goodsConfig?.apply {
                    stayDialog?.setOpenNowPrice(if (!TextUtils.isEmpty(firstPrice)) firstPrice ?: "" else unitPrice ?: "")
                }
                // The pay button uses the goods captured when the dialog was built and payTypeTwo,
                // whatever selectedPayType holds.
                stayDialog?.onPayCallback = Runnable {
                    TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (goodsConfig != null) {
                        onConfirmClick(UserInfo3.MemberInfo.MemberGoods.payTypeTwo, goodsConfig)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                stayDialog?.onShowCallback = Runnable {
                    TrackEvents.trackPopEvent53(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * Built once; closing it reports a successful purchase through onCloseCallback(true).
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)

                paySuccessDialog?.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }
        paySuccessDialog?.show()
    }


    private fun hideStayDialog() {
        stayDialog?.let { it.dismiss() }
    }

    /**
     * Sets up the page in order: session bookkeeping and tracking, fixed labels, a cleared
     * protocol box, click listeners, the blur helper, then the presenter requests. The confirm
     * animation, the customer dialog and the comment list follow, and the session expiry is reset
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsStore.recordSession()
        // 拦截根布局点击
        view.setOnClickListener { }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        ComponentManager.getInstance().mainScheduler().runOnMainThread { TrackEvents.trackPageStatus1(activityPageEntry) }
        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // Each tap flips the agreement and its image; agreeing is tracked, but un-agreeing is not.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                TrackEvents.trackPageEvent55(activityPageEntry)
            }
        }
        // Same rule as onBackPressed except that dramaCustomer1Dialog is not consulted.
        backView?.setOnClickListener {
            if (UserGroupTestManager.instance.isBucketMatch() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return@setOnClickListener
            }
            onCloseCallback(false)
        }

        customerServiceView?.setOnClickListener {
            RouterNavigator.openUri(DramaRouterPath.withdrawGuidePath, null)
        }
        // The single-option views only store the type, since they have no selection marks to swap.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeTwo
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeTwo
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeOne
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserInfo3.MemberInfo.MemberGoods.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Routing depends on the selected goods. memberType 1 with the flag off pays directly.
        // With the flag on and a channel match, it pays once the protocol is agreed, or else shows
        // a tip dialog whose agree button ticks the box and pays. With the flag on and no channel
        // match, the goods goes to dramaCustomer1Dialog. Other types pay only when a goods is
        // selected.
        confirmTv?.setOnClickListener {
            TrackEvents.trackGoodStatus3(activityPageEntry, selectedGoodsConfig)
            if (selectedGoodsConfig?.memberType == 1) {
                if (UserGroupTestManager.instance.isEnabledRaw()) {
                    if (UserGroupTestManager.instance.matchesChannel()) {
                        if (isAgreeProtocol) {
                            onConfirmClick(selectedPayType, selectedGoodsConfig)
                        } else {
                            // The tip dialog is created once, but its runnables are reassigned on
                            // every tap and read the current selection when they run.
                            if (dramaPlayTipDialog == null) {
                                activity?.let {
                                    dramaPlayTipDialog = DramaPlayTipDialog(it)
                                }
                            }
                            dramaPlayTipDialog?.cancelRunnable = Runnable {
                                TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            dramaPlayTipDialog?.agreeRunnable = Runnable {
                                TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                isAgreeProtocol = true
                                vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            }
                            TrackEvents.trackPopEvent53(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            dramaPlayTipDialog?.show()
                        }
                    } else {
                        dramaCustomer1Dialog?.bindItem(selectedGoodsConfig, activityPageEntry)
                    }
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            } else {
                selectedGoodsConfig?.let {
                    onConfirmClick(selectedPayType, it)
                }
            }
        }

        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.jumpToWithDrawGuidePage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Created before the presenter requests so that carousel holders find it when they bind.
        blurHelper = BlurBitmapLoader(8.0f, 0.8f)
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        // The runnable reads selectedPayType and selectedGoodsConfig when it runs, not when it is
        // passed.
        activity?.let {
            (dramaCustomer1Dialog)?.show(it, Runnable { onConfirmClick(selectedPayType, selectedGoodsConfig) })
        }

        setUpUserCommentRecyclerView()

        PrefsStore.resetSessionExpiry()
    }

    /**
     * True from a successful compareAndSet in onConfirmClick until orderWithCommodityCallback; it
     * makes a second confirm a no-op while a payment is pending.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Cancels any pending resume check first. payTypeOne without hasPermissionForContext only
     * shows a toast. A missing activity or goods returns silently. An unrecognised payType keeps
     * the payMode of the previous attempt, and returns only while payMode is still -1.
     */
    private fun onConfirmClick(payType: Int, memberGoods: UserInfo3.MemberInfo.MemberGoods?) {
        if (onResumesCheckPayRunnable != null) {
            MainThreadRunner.cancel(onResumesCheckPayRunnable!!)
        }
        if (payType == UserInfo3.MemberInfo.MemberGoods.payTypeOne && !AppHelper.hasPermissionForContext(context)) {
            ToastUtils2.showCommonToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        if (activity == null || memberGoods == null) {
            return
        }

        if (payType == UserInfo3.MemberInfo.MemberGoods.payTypeTwo) {
            payMode = 2
        } else if (payType == UserInfo3.MemberInfo.MemberGoods.payTypeOne) {
            payMode = 1
        }
        if (payMode == -1) {
            return
        }

        // Only the caller that flips isPaying from false to true starts the payment and the
        // loading loop.
        if (isPaying.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.startPay(activity!!, memberGoods.commodityId, payMode)
            showPayLoading()
        }
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Removing every callback stops the dot loop before dismissing; otherwise the next tick would
     * show the dialog again.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Clearing the handler cancels the dot loop and any earlier pending show. The dialog appears
     * after 300 ms, so a hideLoading within that window prevents it. Exceptions are swallowed.
     */
    private fun showLoading(dialogTitle: String) {
        try {
            loadingV2DialogHandler.apply {
                removeCallbacksAndMessages(null)
                postDelayed({
                    loadingV2Dialog.setHint(dialogTitle)
                    loadingV2Dialog.show()
                }, 300)
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Shows after 300 ms and hides at 1000 ms through the separate handler, so the hint is visible
     * for about 700 ms.
     */
    private fun showLoadingAutoHide(dialogTitle: String) {
        showLoading(dialogTitle)
        loadingV2DialogNoADHandler.apply {
            removeCallbacksAndMessages(null)
            postDelayed({
                hideLoading()
            }, 1000)
        }
    }

    /**
     * Resets the hint, then starts loadingV2DialogTitle, whose first tick shows the dialog 300 ms
     * later.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (ex: java.lang.Exception) {
        }
    }


    /**
     * Pay counterpart of showLoadingWithAni: the text is reset and the dot loop starts, with the
     * first show 300 ms later.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Clearing the handler stops the dot loop and pending shows before the hint is emptied and the
     * dialog dismissed.
     */
    override fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Built by initDramaA only when the play stay dialog is first created; showDramaA does nothing
     * while it is null.
     */
    private var dramaA: AdLoader3? = null
    private fun initDramaA() {

        DramaViewState().let {
            it.context = activity
            it.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dramaA = AdLoader3(it)
        }
    }

    /**
     * Installs the listener and loads with the default timeout. On load it hides the loading,
     * shows the ad and closes the page as a success. On error it hides the loading and shows a
     * short auto-hiding message.
     */
    private fun showDramaA() {
        dramaA?.apply {
            setAdListener(object : AdCallbackAdapter() {
                override fun onLoaded() {
                    super.onLoaded()
                    hideLoading()
                    show(activity)
                    onCloseCallback(true)
                }

                override fun onClose() {
                    super.onClose()
                }

                override fun onError(s: String?) {
                    super.onError(s)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onVideoStart() {
                    super.onVideoStart()
                }
            })
            loadWithDefaultTimeout()
        }
    }

    /**
     * Cancels the resume check and stops the pay loading. Success marks the page paid, dismisses
     * both stay dialogs and shows the success dialog. Failure shows resultMessage, or a default
     * toast when it is empty, and in the language-match group for new users with a memberType 1
     * selection offers the play stay dialog. isPaying is cleared on both paths before tracking.
     */
    override fun orderWithCommodityCallback(success: Boolean, resultMessage: String?) {
        if (onResumesCheckPayRunnable != null) {
            MainThreadRunner.cancel(onResumesCheckPayRunnable!!)
        }
        var payResult = ""
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hidePayLoading()
        if (success) {
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            isPaySuccess = true

            dramaInnerPlayStayDialog?.apply {
                if (this.isShowing) {
                    callDismiss()
                }
            }
            hideStayDialog()
            showPaySuccessDialog()
        } else {
            if (TextUtils.isEmpty(resultMessage)) {
                ToastUtils2.showCommonToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showCommonToast(context, resultMessage)
                payResult = resultMessage ?: ""
            }
            if (UserGroupTestManager.instance.matchesLanguage() && isNewUser) {
                var goodsConfig = selectedGoodsConfig
                if (goodsConfig?.memberType == 1) {
                    if (dramaInnerPlayStayDialog == null) {
                        activity?.let {
                            dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                        }
                        initDramaA()
                    }
                    // The shown price comes from the first memberType 1 goods, or from the first
                    // goods when none has that type. The button text uses the selected goods'
                    // price, so the two can differ.
                    goodsConfig = null
                    for (i in mGoodsList) {
                        if (i.memberType == 1) {
                            goodsConfig = i
                            break
                        }
                    }
                    if (goodsConfig == null && mGoodsList.isNotEmpty()) {
                        goodsConfig = mGoodsList[0]
                    }
                    goodsConfig?.apply {
                        dramaInnerPlayStayDialog?.setOpenNowPrice(if (!TextUtils.isEmpty(firstPrice)) firstPrice ?: "" else unitPrice ?: "")
                    }
                    val priceTemp = if (!TextUtils.isEmpty(selectedGoodsConfig?.firstPrice)) selectedGoodsConfig?.firstPrice else selectedGoodsConfig?.unitPrice
                    val price = priceTemp ?: ""
                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    // Retries with payTypeTwo and the current selection; isPaying is already
                    // cleared, so the attempt can start.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        onConfirmClick(UserInfo3.MemberInfo.MemberGoods.payTypeTwo, selectedGoodsConfig)
                    }
                    // Starts the dot loading and requests the ad; showDramaA's listener ends that
                    // loading.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        TrackEvents.trackPopButtonClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        TrackEvents.trackPopEvent53(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    dramaInnerPlayStayDialog?.setButtonDesc("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${price}")
                    dramaInnerPlayStayDialog?.show()
                }
            }
        }
        isPaying.set(false)

        TrackEvents.trackGoodSupplierEvent4(activityPageEntry, selectedGoodsConfig, payResult)
    }

    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this)
    }

    /**
     * Only for payMode 1 with a payment pending. Any earlier check is cancelled, and after 2000 ms
     * the presenter is asked to refresh membership status. The runnable re-checks isPaying, so a
     * result that arrives first makes it a no-op.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            if (onResumesCheckPayRunnable != null) {
                MainThreadRunner.cancel(onResumesCheckPayRunnable!!)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                MainThreadRunner.postDelayed(onResumesCheckPayRunnable as java.lang.Runnable, 2000)
            }
        }
    }

    /**
     * Releases the blur cache, the confirm pulse, the carousel loop, the pay dot loop and the
     * success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()

        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)

        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Goods grid cell. The origin-price slot shows either a struck-through original price or an
     * HH:mm:ss countdown, and its text colour follows the selection state.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout?>(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.goods_origin_price_tv) }
        private val goodsPriceSignTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.goods_price_sign_tv) }
        /**
         * Both colours are parsed once per holder; parseColor throws on a malformed string.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private var mBean: UserInfo3.MemberInfo.MemberGoods? = null
        private var timberDisposable: Disposable? = null
        /**
         * Receives the countdown text on each tick, or a decoded string at expiry, only in the
         * bucket-match or language-match groups.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * A goods whose expireTime is missing (treated as 0) or already past shows its original
         * price struck through, or decoded plain text when there is none. Otherwise the countdown
         * starts toward expireTime.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice}"
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * memberType 1 counts down to PrefsStore.firstSeenTime. When less than 10 minutes (600000
         * ms) remain or the time has passed, it is refreshed and re-read; for example, 9 minutes
         * left triggers a refresh. Other goods show their original price as in checkExpireTimber.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean?.memberType == 1) {
                var expireTime = 0L

                expireTime = PrefsStore.firstSeenTime
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    PrefsStore.refreshFirstSeenTime()
                    expireTime = PrefsStore.firstSeenTime
                }

                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice}"
                    }
                }
            }
        }

        /**
         * Ticks every second, with the first tick after one second, and updates on the main
         * thread. Days are subtracted out, so the text shows only hours, minutes and seconds
         * within the day: 90061000 ms (1 day, 1 h, 1 min, 1 s) displays 01:01:01. At or past the
         * deadline it shows decoded text, notifies and disposes itself.
         */
        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var days: Long = 0
            var hours: Long = 0
            var minutes: Long = 0
            var seconds: Long = 0
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    val mif = expireTime - System.currentTimeMillis()
                    if (mif > 0) {
                        days = mif / (24 * 3600 * 1000) // 天
                        hours = mif / (3600 * 1000) - days * 24 // 时
                        minutes = (mif / (60 * 1000) - days * 24 * 60 - hours * 60) // 分
                        seconds = (mif / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60) // 秒
                        // Each part below 10 gets a leading zero, so 5 h 3 min 9 s reads 05:03:09.
                        val content = StringBuilder().append(if (hours < 10) "0$hours" else hours).append(":").append(if (minutes < 10) "0$minutes" else minutes).append(":").append(if (seconds < 10) "0$seconds" else seconds).toString()
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = content
                        }
                        if (UserGroupTestManager.instance.isBucketMatch()) {
                            expireTimeCallback?.invoke(content)
                        } else if (UserGroupTestManager.instance.matchesLanguage()) {
                            expireTimeCallback?.invoke(content)
                        }
                    } else {
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.instance.isBucketMatch()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (UserGroupTestManager.instance.matchesLanguage()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Stores the goods for the countdown checks, which start later in onViewAttachedToWindow.
         * The hot icon appears when icon equals the decoded string, and the tag hides when tips is
         * empty. The name prefers showCommodityName and the price prefers firstPrice, falling back
         * to unitPrice or an empty string.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(goodsBean: UserInfo3.MemberInfo.MemberGoods) {
            mBean = goodsBean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == goodsBean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(goodsBean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = goodsBean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            goodsNameTv?.text = if (!TextUtils.isEmpty(goodsBean.showCommodityName)) goodsBean.showCommodityName else goodsBean.commodityName
            goodsPriceTv?.text = if (!TextUtils.isEmpty(goodsBean.firstPrice)) goodsBean.firstPrice ?: "" else goodsBean.unitPrice ?: ""

            ViewTextUtil.applyGradientColor(goodsPriceTv, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Bucket-match users count down to the shared first-seen time; others use each goods' own
         * expireTime.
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

        /**
         * Swaps the cell background and the origin-price colour. The grid's click listener calls
         * it with true on the tapped cell and false on the previous one.
         */
        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.let {
                    it.setTextColor(originPriceSelectedColor)
                }
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.let {
                    it.setTextColor(originPriceUnSelectedColor)
                }
            }
        }
    }

    /**
     * An inner class so that it can use the fragment's blurHelper for covers.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView?>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById<View?>(R.id.cover_bg_v) }

        /**
         * A null item leaves the holder's views as they were. An empty coverUrl skips the image
         * load, and heatNum is formatted by NumberFormatter.
         */
        fun onBind(dramaInfo: DramaItem?) {
            dramaInfo?.apply {
                if (!TextUtils.isEmpty(dramaInfo.coverUrl)) {
                    coverRiv?.apply {
                        blurHelper?.loadBlurred(itemView.context, this, dramaInfo.coverUrl!!)
                    }
                }
                playCountTv?.text = NumberFormatter.formatCount(dramaInfo.heatNum)
            }
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * INVISIBLE keeps the highlight's space, so pages do not shift when the selection moves.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * Static comment row filled from an InnerBuyCommentBean: avatar resource, name, comment text
     * and time.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val userHeadIv: ImageView? by lazy { itemView.findViewById<ImageView?>(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView.findViewById<TextView?>(R.id.time_tv) }

        fun onBind(commentBean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(commentBean.headResId)
            userNameTv?.text = commentBean.name
            userCommentTv?.text = commentBean.comment
            timeTv?.text = commentBean.time
        }
    }
}
