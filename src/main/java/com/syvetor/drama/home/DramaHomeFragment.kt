/*
 * Builds the drama home screen: a pull-to-refresh page with a search box, a user level and balance
 * header, a horizontal row of recently watched dramas, and a tab strip paired with a ViewPager2 of
 * pages for each drama group. The presenter made in newBasePresenter does the requests and reports
 * back through the callback methods here, which fill the views and the shared lists. onViewCreated
 * wires the views first and then requests the user mode and the heat-ranked groups, while onResume
 * requests the balance, history, bind info and level again on each visit. A pull-to-refresh sets a
 * flag that the first later data callback clears, and this ends the header animation. Bound
 * recent-watch holders are kept in a list so they can be told when scrolling stops and when the
 * page resumes.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.AnalyticsTracker
import unnamed.AppEventTracker
import unnamed.AwardEvent
import unnamed.BrandChecker
import unnamed.CoverLoader
import unnamed.DimenResolver
import unnamed.DramaDataCallback
import unnamed.DramaEventTracker
import unnamed.DramaGroup
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.GlideHelper
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaDataCallback, DramaHomeView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up lazily from the fragment's root view. If one is first read while view
     * is still null, the lazy value stays null for good, so these must first be touched from
     * onViewCreated onward.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }
    private val searchTv by lazy { view?.findViewById<TextView>(R.id.search_tv) }
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }

    private val userLevelCl by lazy { view?.findViewById<ViewGroup>(R.id.user_level_cl) }
    private val userHeadIv by lazy { view?.findViewById<ImageView>(R.id.user_head_iv) }
    private val userLevelNumTv by lazy { view?.findViewById<TextView>(R.id.user_level_num_tv) }
    private val userLevelTextTv by lazy { view?.findViewById<TextView>(R.id.user_level_text_tv) }
    private val myPocketTextTv by lazy { view?.findViewById<TextView>(R.id.my_pocket_text_tv) }
    private val amountUnitTv by lazy { view?.findViewById<TextView>(R.id.amount_unit_tv) }

    /**
     * Stays null until initRecentWatchRecyclerView runs, and is still null if the RecyclerView is
     * missing; the history callback's notify calls use a safe call and are skipped in that case.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backing list for the recent-watch adapter, changed in place and followed by range
     * notifications, so the adapter and this field must share the same instance.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * Groups from the heat-type request. Its size sets both the tab count and the pager item
     * count, and each detail fragment is handed this same list instance.
     */
    private val dramaListByHeatList = mutableListOf<DramaGroup>()
    /**
     * Keyed by pager position; getCacheFragment looks a page up here before building a new one.
     */
    private var fragments = hashMapOf<Int, DramaHomeDetailFragment>()
    /**
     * Widths for the tab custom views: dp80 for the first tab, dp69 for middle tabs and dp49 for
     * the last.
     */
    private val dp80 = DimenResolver.getPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimenResolver.getPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimenResolver.getPixelSize(R.dimen.gz_dp_49)

    /**
     * Starts at -1, which matches no scroll state, so the very first transition into idle also
     * counts as a change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Holders currently bound in the recent-watch row; each receives onScrollStop and onResume
     * calls.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    private var isRefresh = false

    /**
     * Runs at the start of the group, balance and history callbacks. The first one to arrive after
     * a pull finishes the header and clears the flag, so the later ones do nothing.
     */
    private fun checkRefresh() {
        if (isRefresh){
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Returns the fragment stored for this position, or builds one named after the group at that
     * position. The new fragment gets the whole group list rather than only its own group, and
     * position must be a valid index into dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var dramaItemFragment = fragments[position]
        if (dramaItemFragment == null) {
            dramaItemFragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].name)
            dramaItemFragment.dramaList = dramaListByHeatList
        }
        return dramaItemFragment
    }

    private fun initRecentWatchRecyclerView() {
        // Without the RecyclerView nothing is set up and recentWatchAdapter stays null.
        val recyclerView = recentWatchRecyclerView ?: return
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
            override fun getItemCount(): Int {
                return recentWatchList.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                val holder = RecentWatchHolder(inflate)
                // A holder is registered as soon as it is created, so it appears in the list even
                // before its first bind.
                pageItemViewHolder.add(holder)
                holder.recyclerView = recyclerView
                return holder
            }

            override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                holder.onBind(recentWatchList[position], position)
                // Removing and then adding again keeps one entry per holder and moves it to the
                // end of the list.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun onViewRecycled(holder: RecentWatchHolder) {
                super.onViewRecycled(holder)
                // A recycled holder stops receiving scroll-stop and resume calls until it is bound
                // again.
                pageItemViewHolder.remove(holder)
            }

        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // onScrollStop fires once for each move into idle. For example, DRAGGING, then
                // SETTLING, then IDLE triggers it on the IDLE event only, and a second IDLE in a
                // row does not trigger it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                    pageItemViewHolder.forEach {
                        it.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }
        })
        recyclerView.adapter = recentWatchAdapter
        // Tells the RecyclerView that item changes do not alter its own size, so inserts and
        // removals do not force a relayout of the parent.
        recyclerView.setHasFixedSize(true)
        val rightMargin = R.dimen.gz_dp_12
        val place = R.dimen.gz_dp_8
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                DimenResolver.getPixelSize(place),
                DimenResolver.getPixelSize(rightMargin),
                DimenResolver.getPixelSize(place),
            )
        )
    }

    /**
     * Builds the tabs and the pager from dramaListByHeatList. It is called from the group callback
     * after that list has been replaced.
     */
    private fun initTabLayout() {
        if (tabLayout != null) {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = tabLayout!!.newTab()
                //长按被拦截，点击只做埋点
                tab.view.setOnLongClickListener {true}
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tabLayout!!.addTab(tab)
            }
        }
        if (dramaViewPager != null) {
            // Keeps one page on each side of the current one created and attached.
            dramaViewPager!!.offscreenPageLimit = 1
            // FragmentStateAdapter(this) hosts the pages in this fragment's child fragment manager
            // and ties them to its lifecycle. Pages come from getCacheFragment.
            dramaViewPager!!.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // attach() rebuilds the tabs from the pager adapter and runs this lambda for each
            // position. With three groups, positions 0, 1 and 2 get widths of 80, 69 and 49 dp.
            // With only one group, position 0 matches the first branch, because when picks the
            // first match, so that tab takes the first-tab style.
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].name
                tab.setCustomView(R.layout.gz_drama_home_tab)
                if (tab.customView != null) {
                    val tabContent = tab.customView!!.findViewById<RelativeLayout>(R.id.tab_content)
                    val line = tab.customView!!.findViewById<View>(R.id.line)
                    when (position) {
                        0 -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                            tab.customView!!.layoutParams.width = dp80
                            line.visibility = View.VISIBLE
                        }
                        dramaListByHeatList.size - 1 -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            tab.customView!!.layoutParams.width = dp49
                            line.visibility = View.INVISIBLE
                        }
                        else -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            tab.customView!!.layoutParams.width = dp69
                            line.visibility = View.VISIBLE
                        }
                    }
                    // The width and gravity were changed on the existing layout params objects, so
                    // a relayout is requested for them to take effect.
                    tab.customView!!.requestLayout()
                }
                // Only position 0 is styled as selected at first, which matches the pager's
                // starting page.
                updateTabTextView(tab, position == 0)
            }.attach()
            // Keeps the tab styling in step with the selection; reselecting a tab changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // The flag is set after requestData returns, so only callbacks delivered after that point
        // finish the refresh header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            AnalyticsEventTracker.trackSimpleEvent()
            activity?.let {
                DramaSearchActivity. startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Binding is requested unless the activity is attached, the brand check passes and the
        // channel id equals the decoded value. In that case flag is cleared and no request is
        // made.
        userLevelCl?.setOnClickListener {
            var flag = true
            if (activity != null){
                val channelId = ComponentManager.getInstance().configInterface.evntComponentProvider.channelId
                if (BrandChecker.isPrimaryBrand(activity)){
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channelId){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        flag = false
                    }
                }
            }
            if (flag) {
                presenter.requestBindAccount()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        withdrawTv?.setOnClickListener {
            // The user mode arrives through a callback. A mode that counts as a withdraw version
            // opens the floating web window, and any other mode goes to the default withdraw
            // route. The click is tracked right away, whether or not that callback has run yet.
            DataCenter.getInstance().getUserMode {
                if (DataCenter.getInstance().containsWithdrawVersion(it)) {
                    activity?.let {
                        DramaCommonWebView.floatWindow.show(it)
                    }
                } else {
                    DramaRouterPath.jumpToWithDrawDefault(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Results come back through userModeCallback and allDramaListByHeatTypeCallback.
     * Pull-to-refresh repeats only these two requests, not the ones made in onResume.
     */
    private fun requestData() {
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before showLoading and requestData, so the views and the recent-watch
        // adapter exist before any callback can touch them.
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
        AppEventTracker.endSession()
        // DramaEventTracker.onReady runs on the main thread once the ready-state provider signals
        // ready.
        ComponentManager.getInstance().readyStateProvider.runInMainThreadWhenReady {
            DramaEventTracker.onReady()
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // These requests run on every resume, so the balance, history, avatar and level are
        // fetched again each time the page returns to the foreground.
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.requestUserBindInfo(true)
        presenter.checkAndRefreshUserLevel()
        // Passes the resume on to every recent-watch holder that is currently bound.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Delivered on the main thread. Any AwardEvent re-requests the balance, and the result arrives
     * in balanceInfoCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: AwardEvent) {
        presenter?.requestBalanceInfo()
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaGroup>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // The list is replaced in full before initTabLayout reads its size. The pager and the
        // detail fragments see the new contents because they share this list.
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
        // Runs last and fills the search hint from the first group's first drama.
        setNumOneDramaName(dramaTypeList)
    }

    override fun balanceInfoCallback(info: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // showBalance is shown exactly as received, with no formatting here.
        amountTv?.text = info.showBalance
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // The redraw is skipped when the first item keeps both its id and its current value. For
        // example, an old head with id 5 and current 3 against a new head with id 5 and current 3
        // returns here even if later items differ. The check only applies when both lists are
        // non-empty.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].dramaInfo.id == dramaList[0].dramaInfo.id && recentWatchList[0].dramaInfo.current == dramaList[0].dramaInfo.current) {
            return
        }
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            // Every old row is removed and then every new row is inserted. An empty new list
            // therefore clears the row, and the section is then hidden.
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and the list are shown or hidden together, based on whether any history is
        // present.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Adds the refresh layout's top and the recent-watch title's top, each relative to its own
     * parent, and counts a missing view as 0. For example, 120 + 300 gives 420.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * Takes the title of the first drama in the first group. If that group, its drama list or the
     * title is null or empty, it returns and leaves the search text and DramaUtil's source name
     * unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaGroup>) {
        if (dramaTypeList.isNullOrEmpty()) {
            return
        }
        val dramaGroup = dramaTypeList[0]
        if (dramaGroup.dramaList.isNullOrEmpty())
            return
        val dramaName = dramaGroup.dramaList[0].dramaInfo.title
        if (dramaName.isNullOrEmpty()) {
            return
        }
        DramaUtil.setSourceName(dramaName)
        searchTv?.text = dramaName//设置首页默认搜索内容名称
    }

    /**
     * Selected tabs get bold text and a visible underline. Unselected tabs get normal text and an
     * invisible underline, which keeps its space so the tab does not shift. Color.parseColor
     * throws on any text it cannot parse as a color.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val tabText = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                tabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val tabText = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                tabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Uses the same withdraw-version check as the withdraw click, so the level header is shown
     * only for those modes.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().containsWithdrawVersion(userMode)){
            userLevelCl?.visibility = View.VISIBLE
        }else{
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL shows the default avatar. Any other URL is loaded by Glide with a
        // circle crop.
        if (userIconUrl.isNullOrEmpty()){
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        }else{
            userHeadIv?.let {
                GlideHelper.getRequestManager(it.context).load(userIconUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
            }
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * The callback is set before the presenter is returned, so every result from it is delivered
     * to this fragment.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    /**
     * One card in the recent-watch row: the cover, the title, the last episode watched and the
     * total episode count, plus a click that opens playback.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }


        @SuppressLint("")
        override fun onBind(
            dramaItem: DramaItem, i: Int
        ) {
            super.onBind(dramaItem, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // moduleOrder is 1-based, so the item at position 0 reports 1.
            moduleOrder = i + 1
            CoverLoader.loadImage(itemView.context, coverRiv, dramaItem.dramaInfo.coverImage)
            titleTv?.text = dramaItem.dramaInfo.title
            // Concatenating with strings turns the numbers into text for display.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.lastViewNo + ""
            totalNoTv?.text = "" + dramaItem.dramaInfo.total + ""
            // The tag holds the adapter position from this bind.
            itemView.tag = i
            // The listener captures i and dramaItem from this bind, and each rebind replaces it.
            // The click is tracked with the 1-based position first, and then playback starts with
            // the drama id as a string and that same position.
            itemView.setOnClickListener { view ->
                val trackType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val pos = i + 1
                AnalyticsTracker.trackDramaCode2(dramaItem, trackType, pos)
                view?.let {
                    DramaPlayActivity.startDrama(
                        dramaItem.dramaInfo.id.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), pos, "", itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
