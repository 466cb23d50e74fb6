/*
 * Builds the drama home screen: a pull-to-refresh page with a horizontal recent-watch row above a
 * tab strip whose pages are per-group detail fragments in a ViewPager2. On view creation it shows
 * the loading view and asks the presenter for grouped drama lists. allDramaListByHeatTypeCallback
 * stores the groups, then, once the operate-mode lookup answers, builds tabs and pages from them
 * and hides loading. Every resume asks the presenter for watch history, which
 * dramaListHistoryCallback compares with the current row and applies to the adapter. Both
 * callbacks end a pending pull-to-refresh through checkRefresh, and dramaListByHeatList is the
 * shared source for tab count, tab titles and page fragments.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AnalyticsEventTracker
import unnamed.AnalyticsTracker
import unnamed.BarHelper
import unnamed.CoverLoader
import unnamed.DramaDataCallback
import unnamed.DramaEventTracker
import unnamed.DramaGroup
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DimenResolver
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.AppEventTracker
import java.util.HashMap

/**
 * Serves as the presenter's data callback, wired in newBasePresenter, and as its home view; the
 * empty user-info callbacks further down are overrides that this screen leaves without effect.
 */
class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaDataCallback,
    DramaHomeView {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Every view here is a lazy lookup through view?, so the first access must come after the
     * fragment's view exists; an earlier access would cache null for the fragment's lifetime.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        view?.findViewById(R.id.refresh_layout)
    }
    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh when the next data callback
     * arrives.
     */
    private var isRefresh = false

    private val searchIconV: View? by lazy {
        view?.findViewById(R.id.search_icon_v)
    }
    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recent_watch_recycler_view)
    }
    private val dramaViewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.drama_view_pager)
    }

    private val tabLayout: TabLayout? by lazy {
        view?.findViewById(R.id.drama_tab_layout)
    }
    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }
    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }
    /**
     * Backing list for the recent-watch adapter; dramaListHistoryCallback replaces its whole
     * contents.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * Group list whose size sets the tab and page count and whose names become tab titles and
     * detail-page keys.
     */
    private val dramaListByHeatList = mutableListOf<DramaGroup>()
    /**
     * Page position to detail fragment; getCacheFragment returns an entry found here unchanged.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = HashMap()
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    /**
     * Fixed tab widths for the fallback layout: dp73 for the first tab and dp56 for every other
     * tab.
     */
    private val dp73 = DimenResolver.getPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenResolver.getPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenResolver.getPixelSize(R.dimen.gz_dp_49)

    /**
     * Recent-watch holders that receive onResume and onScrollStop; the adapter adds them on create
     * and bind and removes them on recycle.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1, which matches no RecyclerView scroll state, so the first settle into idle
     * still counts as a change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun layoutResID() = R.layout.gz_drama_home_fragment_b

    /**
     * Points the presenter's callback at this fragment so its results arrive in the callback
     * methods below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    /**
     * Only closes the header when a pull-to-refresh opened it, so the initial load and resume-time
     * history loads leave the header alone.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * initView runs first so listeners and the recycler are in place before any data arrives;
     * showLoading comes before requestData so the loading view stays up until the grouped-list
     * callback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
        val componentProvider = ComponentManager.getInstance().getProvider()
        componentProvider.setOnReadyCallback { DramaEventTracker.onReady() }
        AppEventTracker.endSession()
    }

    /**
     * History is fetched again on every resume so the recent-watch row shows the latest progress;
     * bound holders and the balance view are refreshed too.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestDramaListHistory()
        for (recentWatchHolder in pageItemViewHolder) {
            recentWatchHolder.onResume()
        }
        dramaBalanceView?.refresh()
    }

    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull only re-requests the grouped lists; the flag lets the next callback close the
        // header.
        refreshLayout?.setOnRefreshListener { requestData();isRefresh = true }
        searchIconV?.setOnClickListener {
            AnalyticsEventTracker.trackSimpleEvent()
            activity?.let { it2 -> DramaSearchActivity.startActivity(it2) }
        }
        initRecentWatchRecyclerView()
        // Pushes the balance view below the status bar by using the status bar height as its top
        // margin; requestLayout applies the changed margin.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                BarHelper.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Returns the cached fragment for a position, or else builds one from that group's name and
     * position and hands it the whole group list; position must be a valid index into
     * dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        val dramaFragment: DramaHomeDetailFragmentB? = fragments[position]
        if (dramaFragment == null) {
            val heatType = dramaListByHeatList[position].name
            val newFragment = DramaHomeDetailFragmentB.newInstance(heatType, position)
            newFragment.dramaList = dramaListByHeatList
            return newFragment
        }
        return dramaFragment
    }

    /**
     * Called with the latest watch history after each resume request; an unchanged first entry
     * skips all adapter work.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Only the first entries are compared: if the row starts with id 12 at current 3 and the
        // new list does too, nothing is updated even when later entries differ.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 && recentWatchList[0].dramaInfo.id == dramaList[0].dramaInfo.id
            && recentWatchList[0].dramaInfo.current == dramaList[0].dramaInfo.current
        ) {
            //数据没有变更
            return
        }
        // The old count is saved before clearing so the removal notice matches what the adapter
        // showed; the insert that follows keeps adapter and list in step.
        if (recentWatchList.isNotEmpty()) {
            val count = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, count)
        }
        val addCount = dramaList.size
        if (addCount != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, addCount)
        }
        // Hides the title together with the row so an empty history leaves no empty section.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the stored groups in place, so pages holding this same list object see the new
     * contents.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaGroup>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)

        // Every branch builds the tabs and hides loading; when effectMode is 5 that waits until
        // the reward amount fetch answers.
        OperateModeUtil.getInstance().getAllOperateMode { operateMode, effectMode ->
            if (effectMode == 5) {
                DataCenter.getInstance().fetchRewardAmount { tabIndex ->
                    initTabLayout()
                    hideLoading()
                }
            } else if (operateMode == 4) {
                initTabLayout()
                hideLoading()
            } else {
                initTabLayout()
                hideLoading()
            }
        }


    }

    /**
     * Adds the refresh layout's top to the title's top, with a missing view counting as 0; for
     * example 0 and 240 give 240.
     */
    override fun getDramaDataTop(): Int {
        val headRefresh = refreshLayout?.top ?: 0
        return headRefresh + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userModeCallback(userMode: String?) {
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    /**
     * Returns early when the row view is missing, leaving recentWatchAdapter null so later notify
     * calls are skipped through the safe call.
     */
    private fun initRecentWatchRecyclerView() {
        val recyclerView = recentWatchRecyclerView ?: return
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
            override fun getItemCount() = recentWatchList.size

            // Recycled holders leave the list so they stop getting onResume and onScrollStop.
            override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                super.onViewRecycled(holder)
                pageItemViewHolder.remove(holder)
            }

            override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                holder.onBind(recentWatchList[position], position)
                // Remove before add keeps each holder listed once even when it is bound again.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                val holder = DramaHomeFragment.RecentWatchHolder(v)
                // New holders are listed right away and get the row's RecyclerView reference.
                pageItemViewHolder.add(holder)
                holder.recyclerView = recyclerView
                return holder
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires onScrollStop once per settle: only when the state becomes idle after a
                // non-idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE
                ) {
                    for (recentWatchHolder in pageItemViewHolder) {
                        recentWatchHolder.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }
        })
        recyclerView.adapter = recentWatchAdapter
        // Row size does not depend on adapter content changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                DimenResolver.getPixelSize(R.dimen.gz_dp_12),
                DimenResolver.getPixelSize(R.dimen.gz_dp_8)
            )
        )
    }

    /**
     * Builds tabs and pager pages from dramaListByHeatList, then lays out tab widths and attaches
     * the mediator and selection listener; called after the group list is stored.
     */
    fun initTabLayout() {
        tabLayout?.apply {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = newTab()
                // A long press on a tab is consumed and does nothing.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { }
                this.addTab(tab)
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // Page count and content come from dramaListByHeatList, with each page's fragment
            // supplied by getCacheFragment.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }
        var tabMarginLeft = 0
        var ressult = 0.0f
        val localTabLayout = tabLayout
        val localDramaViewPager = dramaViewPager

        if (localTabLayout != null && localDramaViewPager != null) {
            val tabSize = dramaListByHeatList.size

            // Even spacing is only computed for five or fewer tabs; more tabs always use the fixed
            // widths.
            if (tabSize <= 5) {

                val tabLayout = localTabLayout
                // Width is read at call time; before layout it is 0, which makes the margin
                // negative and selects the fixed widths below.
                val tabParentWidth = tabLayout.width
                //测量tab文本的总长度
                val paint = TextPaint()
                paint.textSize = DimenResolver.getPixelSize(R.dimen.gz_dp_15).toFloat()
                dramaListByHeatList.forEach {
                    paint.measureText(it.name).also { textCPWidth -> ressult += textCPWidth }
                }
                // Leftover width is shared per tab: width 1080, text total 300.5 and 4 tabs give
                // (779.5).toInt() = 779, then 779 / 4 = 194 px.
                tabMarginLeft =
                    if (tabSize > 0) (tabParentWidth - ressult).toInt() / tabSize else 0
            }

            // Runs once per tab to set its title, custom layout, width or margin and its initial
            // style, with position 0 styled as selected.
            TabLayoutMediator(
                localTabLayout,
                localDramaViewPager
            ) { tab, position ->
                //设置名称
                tab.text = dramaListByHeatList[position].name
                //设置自定义标签
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val customView = tab.customView
                if (customView != null) {
                    val content = customView.findViewById<RelativeLayout>(R.id.tab_content)
                    customView.findViewById<View>(R.id.line).visibility = View.GONE
                    //重新设置Margin距离
                    if (tabSize > 5 || tabMarginLeft <= 0 || ressult <= 0.0f) {
                        if (position == 0) {
                            (content.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.CENTER_VERTICAL or Gravity.LEFT
                            customView.layoutParams.width = dp73
                        } else {
                            (content.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.CENTER
                            customView.layoutParams.width = dp56
                        }
                    } else {//达到重新赋予margin值
                        if (position == 0) {
                            (content.layoutParams as FrameLayout.LayoutParams).apply {
                                width = FrameLayout.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            (content.layoutParams as FrameLayout.LayoutParams).apply {
                                width = FrameLayout.LayoutParams.WRAP_CONTENT
                                leftMargin = tabMarginLeft
                            }
                        }
                    }
                    customView.requestLayout()
                }
                // Only position 0 starts with the selected style, matching the pager's first page.
                updateTabTextView(tab, position == 0)
            }.attach()
            // Moves the bold and underline style with the selection and reports each selection to
            // the analytics auto-track helper; a reselect changes nothing.
            localTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * The custom view must contain android.R.id.text1 and R.id.under_line; a tab without a custom
     * view is left unchanged.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val titleTv = customView.findViewById<TextView>(android.R.id.text1)
                val under_line = customView.findViewById<View>(R.id.under_line)
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                titleTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                under_line.visibility = View.VISIBLE
            } else {
                val titleTv = customView.findViewById<TextView>(android.R.id.text1)
                val under_line = customView.findViewById<View>(R.id.under_line)
                // INVISIBLE rather than GONE keeps the underline's space, so the title does not
                // shift between states.
                under_line.visibility = View.INVISIBLE
                titleTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                titleTv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Binds a DramaItem into cover, title, watched-episode and total-episode views; a click
     * records the item and opens the play screen.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        @SuppressLint("")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based, so position 0 reports as 1; the click tracking and startDrama use
            // the same value.
            moduleOrder = position + 1
            CoverLoader.loadImage(itemView.context, coverRiv, item.dramaInfo.coverImage)
            titleTv?.text = item.dramaInfo.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = "" + item.dramaInfo.total + ""
            // The view's tag holds the bound position.
            itemView.tag = position
            // The listener is replaced on each bind, so a clicked view always uses the item and
            // position it shows now.
            itemView.setOnClickListener {
                AnalyticsTracker.trackDramaCode2(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                if (it != null) {
                    DramaPlayActivity.startDrama(
                        item.dramaInfo.id.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }
}
