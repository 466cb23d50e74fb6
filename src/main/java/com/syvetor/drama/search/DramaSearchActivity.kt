/*
 * Runs a three-mode search screen: a recommendation view with search history and suggestion lists,
 * a live type-ahead tip list, and a result view. The activity forwards user input to
 * DramaSearchPresenter, which reports back through the DramaSearchCallback methods that fill each
 * DramaSearchAdapter. switchShow makes exactly one of the three panes visible and records the mode
 * in curShowType, which onResume also reads to decide which adapters to resume.
 * isIgnoreInputChange is set around programmatic setText calls so that text filled in by code
 * updates the search key without firing a tip query. initView must run first, because it installs
 * the adapters that every callback and scroll listener looks up by type.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AnalyticsEventTracker
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.DramaSearchCallback
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.StringMatchUtil
import unnamed.StringWrapper

/**
 * Acts as both the view (layout and click handling) and the presenter's callback target; the
 * presenter is built in newBasePresenter with this activity as its argument.
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), DramaSearchCallback {

    companion object {
        const val SHOW_TYPE_RECOMMEND = 1 // 显示推介视图
        const val SHOW_TYPE_INPUTTING = 2 // 显示输入提示视图
        const val SHOW_TYPE_SEARCH_RESULT = 3 // 显示搜索结果视图

        /**
         * Launches the screen from any Context; a non-Activity context has no task of its own, so
         * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    // 当前显示的类型 1 热搜 2 搜索提示 3 搜索结果
    private var curShowType = 0
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val backV by lazy { findViewById<View>(R.id.back_v) }
    // 搜索关键字输入框
    private val inputEt by lazy {findViewById<EditText>(R.id.input_et)}
    // 清空输入框V
    private val clearSearchKeyV by lazy {findViewById<View>(R.id.clear_search_key_v)}
    // 确定搜索的tv
    private val searchConfirmTv by lazy {findViewById<TextView>(R.id.search_confirm_tv)}
    // 搜索记录标题
    private val searchRecordTextTv by lazy {findViewById<TextView>(R.id.search_record_text_tv)}
    // 推介滚动视图
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    // 删除搜索记录
    private val deleteRecordV by lazy {findViewById<View>(R.id.delete_record_v)}
    // 搜索记录为空时展示的视图
    private val searchRecordEmptyTextTv by lazy {findViewById<TextView>(R.id.search_record_empty_text_tv)}
    // 猜你喜欢标题
    private val guestYouLikeTextTv by lazy {findViewById<TextView>(R.id.guest_you_like_text_tv)}
    // 搜索结果标题
    private val searchResultTextTv by lazy {findViewById<TextView>(R.id.search_result_text_tv)}
    // 搜索记录列表
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    // 猜你喜欢列表
    private val guestYouLikeRecyclerView by lazy {findViewById<RecyclerView>(R.id.guest_you_like_recycler_view)}
    // 模糊匹配提示列表
    private val inputtingRecyclerView by lazy {findViewById<RecyclerView>(R.id.inputting_recycler_view)}
    // 搜索结果视图 主要用长视图包含搜索结果视图和全部可看的视图
    private val searchResultScrollView by lazy {findViewById<ScrollStateScrollView>(R.id.search_result_scrollView)}
    // 搜索结果几个
    private val searchResultNumberTv by lazy {findViewById<TextView>(R.id.search_result_number_tv)}
    // 搜索结果列表
    private val searchResultRecyclerView by lazy {findViewById<RecyclerView>(R.id.search_result_recycler_view)}
    // 全部可看列表
    private val allSeeRecyclerView by lazy {findViewById<RecyclerView>(R.id.all_see_recycler_view)}
    // 无搜索结果提示
    private val noResultTv by lazy {findViewById<TextView>(R.id.no_result_tv)}
    // 全部可看标题
    private val allSeeTextTv by lazy {findViewById<TextView>(R.id.all_see_text_tv)}
    // 当前搜索关键字
    private var mSearchKey: String = ""

    // 是否忽略输入框输入字符变化
    private var isIgnoreInputChange = AtomicBoolean(false)
    /**
     * Created lazily on first showLoading; with setCancelable(false) a back press does not close
     * it, and hideLoading in searchDramaResultCallback is the only dismiss path shown.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog = LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000))
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }

    override fun titleBarOptions(): StringWrapper? {
        return null
    }

    /**
     * Wires all listeners and adapters before switchShow and the presenter loads, because the
     * callbacks triggered by those loads cast the adapters set up here.
     */
    override fun initView() {
        // 颜色
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(
             Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        // 返回
        backV.setOnClickListener {
            finish()
        }
        // 输入框
        initInputEditText()
        // 清空输入框关键字
        clearSearchKeyV.setOnClickListener {
            // Clearing the text also fires onTextChanged, but the explicit switch makes sure the
            // recommendation pane appears even when that path returns early.
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }
        // 确定搜索
        searchConfirmTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 搜索记录标题
        searchRecordTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 搜索记录为空时的几个大字
        searchRecordEmptyTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 猜你喜欢标题
        guestYouLikeTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 搜索结果标题
        searchResultTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        noResultTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        allSeeTextTv.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // 确定搜索
        searchConfirmTv.setOnClickListener {
            // Empty or blank input falls back to the hint (set from DramaUtil.sourceName in
            // initInputEditText); if there is no hint either, nothing is searched.
            if(inputEt.text.isNullOrEmpty() || StringMatchUtil.isBlankText(inputEt.text)) {
                if(!TextUtils.isEmpty(inputEt.hint)) {
                    // 忽略文字变动通知
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    // setText runs the TextWatcher synchronously; onTextChanged calls setSearchKey
                    // before it checks the ignore flag, so mSearchKey already holds the hint when
                    // searchDramaResult reads it on the next line, and no tip query is sent.
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }
            // Normal path: mSearchKey was already kept current by onTextChanged, so the search
            // uses the typed text directly.
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 添加搜索记录
            MainThreadRunner.post {
                if(searchRecordCfl.addRecord(mSearchKey)) {
                    presenter.saveSearchRecordList(searchRecordCfl.getRecords())
                }
            }
        }

        // 清空搜索记录
        deleteRecordV.setOnClickListener {
            // The UI is cleared at once, while the stored history is cleared asynchronously by the
            // presenter.
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecordsAsync()
            searchRecordCfl.setRecords(emptyList())
        }

        // 搜索记录点击
        searchRecordCfl.setOnTagClickListener {
            // Same ignore-flag sequence as the confirm button: the tapped history tag becomes the
            // input text and the key through onTextChanged, then the search runs without a tip
            // query.
            KeyboardUtils.hideSoftInput(this)
            // 忽略文字变动通知
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDramaResult(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // 猜你喜欢和全部可看列表
        initRecommendRecyclerView()
        // 初始化输入提示的recyclerview
        initInputTipRecyclerView()
        // 初始化搜索结果列表
        initSearchResultRecyclerView()

        // 初始化进入状态
        initScrollView()
        // curShowType starts at 0, so this first call always passes the same-type guard in
        // switchShow and sets the initial visibility.
        switchShow(SHOW_TYPE_RECOMMEND)

        // 初始化数据
        presenter.loadSearchRecords() // 搜索记录列表
        presenter.getRecommendDramaList() // 热门推荐列表
    }

    /**
     * Any exception from dismiss is caught and dropped, so a failed dismiss never escapes into
     * searchDramaResultCallback.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        }catch (e:Exception) {}
    }

    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        }catch (e:Exception) {}
    }


    /**
     * 初始化输入框
     */
    private fun initInputEditText() {
        // The hint doubles as the default search term that the confirm button uses on empty input.
        inputEt.hint = DramaUtil.sourceName
        inputEt.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear button is visible exactly when the field holds any character,
                // whitespace included.
                if(TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.GONE
                }else {
                    clearSearchKeyV.visibility = View.VISIBLE
                }
                // Blank text returns to recommendations before the key is updated, so mSearchKey
                // keeps its last non-blank value.
                if(StringMatchUtil.isBlankText(s)) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                // The key is updated even when changes are being ignored; the programmatic
                // searches depend on this.
                setSearchKey(s.toString())
                // Programmatic setText calls return here, so they trigger no tip query and no
                // switch to the tip pane.
                if(isIgnoreInputChange.get()) {
                    return
                }
                val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                // Empty text clears stale tips and switches to recommendations only on a later
                // pass; a non-empty change logs an analytics event and asks for tips, which arrive
                // in searchDramaTipCallback.
                if(TextUtils.isEmpty(s)) {
                    val adapter = inputtingRecyclerView.adapter
                    if (adapter is DramaSearchAdapter)  {
                        adapter.clearData()
                    }
                    // 延后切换到推荐视图
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                }else {
                    AnalyticsEventTracker.trackActionEvent()
                    presenter.searchDramaTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * The tip list has its own vertical scrolling, unlike the other three lists, so it detects
     * scroll stops through a RecyclerView listener instead of an outer ScrollStateScrollView.
     */
    private fun initInputTipRecyclerView() {
        val inputtingLayoutManager = LinearLayoutManager(this)
        inputtingRecyclerView.layoutManager = inputtingLayoutManager
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = inputtingRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The tip and result adapters are the only ones flagged for spannable text, and they are
        // also the two that receive mSearchKey in setSearchKey.
        dramaSearchAdapter.needSpannableString = true
        inputtingRecyclerView.adapter = dramaSearchAdapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DimenResolver.getPixelSize(
            R.dimen.gz_dp_0_5),
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ))
        inputtingRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                if(recyclerView.adapter is DramaSearchAdapter) {
                    // The previous state is kept on the adapter; onScrollStop fires only on a
                    // change from non-idle to idle, so a repeated IDLE report, for example IDLE
                    // then IDLE, does not fire it twice.
                    val lastState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    // newState 即将达到的状态 lastState 即将跳到newState的状态
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * Both recommendation lists sit inside recommendScrollView and do not scroll themselves, so
     * their scroll stops come from that outer view's listener in initScrollView.
     */
    private fun initRecommendRecyclerView() {
        // With vertical scrolling disabled, the outer scroll view handles all scrolling of this
        // list.
        val guestYouLikeLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false // 禁止列表自身纵向滚动
            }
        }
        guestYouLikeRecyclerView.layoutManager = guestYouLikeLayoutManager
        val guestYouLikeAdapter = DramaSearchAdapter()
        guestYouLikeAdapter.recyclerView = guestYouLikeRecyclerView
        guestYouLikeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = guestYouLikeAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        val dividerHeight = DimenResolver.getPixelSize(R.dimen.gz_dp_0_5)
        guestYouLikeRecyclerView.addItemDecoration(RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL, dividerHeight,  Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
        val allSeeLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false // 禁止列表自身纵向滚动
            }
        }
        allSeeRecyclerView.layoutManager = allSeeLayoutManager
        val allSeeAdapter = DramaSearchAdapter()
        allSeeAdapter.recyclerView = allSeeRecyclerView
        allSeeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL, DimenResolver.getPixelSize(R.dimen.gz_dp_0_5),  Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }


    /**
     * 搜索结果列表初始化
     */
    private fun initSearchResultRecyclerView() {
        // Also non-scrolling; its height is set explicitly in searchDramaResultCallback so that
        // every row is laid out inside searchResultScrollView.
        val searchResultLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false // 禁止列表自身纵向滚动
            }
        }
        searchResultRecyclerView.layoutManager = searchResultLayoutManager
        val searchResultAdapter = DramaSearchAdapter()
        searchResultAdapter.recyclerView = searchResultRecyclerView
        searchResultAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultAdapter.needSpannableString = true
        searchResultRecyclerView.adapter = searchResultAdapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL, DimenResolver.getPixelSize(R.dimen.gz_dp_0_5),
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * Copies the key to the tip and result adapters only when it changes, so repeated identical
     * text does not rewrite adapter state.
     */
    private fun setSearchKey(searchKey:String) {
        if(mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * true shows the empty-history text and hides both the tag layout and the delete button; false
     * does the opposite.
     */
    private fun showSearchRecordNoDataView(isShow:Boolean) {
        if(isShow) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        }else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化滚动视图
     */
    private fun initScrollView() {
        // When the outer recommendation scroll stops, the adapter of the list inside it is
        // notified.
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if(guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })
        // The result scroll view contains both the search result list and the all-see list, so
        // both adapters are notified when it stops.
        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if(searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if(allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })

    }


    /**
     * 切换显示状态：推荐视图、输入提示视图、搜索结果视图
     */
    private fun switchShow(showType:Int) {
        // The guard makes repeated calls cheap, but the recommendation case refreshes the
        // history/empty view only when the mode actually changes.
        if(curShowType == showType) {
            return
        }
        when(showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // The empty-history view is chosen from the records currently held by the tag
                // layout, not from storage.
                if(searchRecordCfl.getRecords().size > 0) {
                    showSearchRecordNoDataView(false)
                }else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Called by the base class to create the presenter that every presenter call in this activity
     * uses.
     */
    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    /**
     * The list is only filled here; this activity does not change its visibility, since it lives
     * inside recommendScrollView.
     */
    override fun guestYouLikeDramaListCallback(dValues: List<DramaItem>) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dValues.size
        val adapter = guestYouLikeRecyclerView.adapter
        (adapter as? DramaSearchAdapter)?.setNewData(dValues)
    }

    /**
     * 全部可看列表回调
     */
    override fun allSeeDramaListCallback(dValues: List<DramaItem>) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dValues.size
        val adapter = allSeeRecyclerView.adapter
        (adapter as? DramaSearchAdapter)?.setNewData(dValues)
    }

    /**
     * 搜索结果回调
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(dValues: List<DramaItem>) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dValues.size
        // Closes the dialog opened by the confirm button or a history tap, whether or not any
        // results came back.
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dValues.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // No results: the no-result text replaces the list, and the list keeps its earlier data
        // and height.
        if(dValues.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        }else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            val adapter = searchResultRecyclerView.adapter
            (adapter as? DramaSearchAdapter)?.setNewData(dValues)
            // 计算总高度 = 所有item的高度和 + 分隔线高度和
            val dividerHeight = DimenResolver.getPixelSize(R.dimen.gz_dp_0_5)
            // Every row is taken to be exactly this fixed height. Example: 3 items, 303 px rows
            // and 2 px dividers give 3*303 + 2*2 = 913 px; a single item gets no divider, because
            // size - 1 = 0.
            val itemHeight:Int = DimenResolver.getPixelSize(R.dimen.gz_dp_101)
            val totalItemHeight = dValues.size * itemHeight
            val totalDividerHeight = dividerHeight * (dValues.size - 1).coerceAtLeast(0)
            val totalHeight = totalItemHeight + totalDividerHeight
            // The list cannot scroll itself, so its height must cover every row, or the rows past
            // the end would be cut off inside the outer scroll view.
            searchResultRecyclerView.layoutParams.height = totalHeight
            searchResultRecyclerView.requestLayout()
        }
        // Switching on a later pass lets the new data and the height request be queued before the
        // result pane is shown.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }

    }

    /**
     * 搜索记录列表回调
     */
    override fun searchRecordListCallback(records: List<String>) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + records
        // An empty list shows the empty view and leaves the tag layout unchanged.
        if(records.isEmpty()) {
            showSearchRecordNoDataView(true)
            return
        }
        showSearchRecordNoDataView(false)
        searchRecordCfl.setRecords(records)
    }

    /**
     * 搜索提示回调
     */
    override fun searchDramaTipCallback(dValues: List<DramaItem>) {
        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dValues.size
        val adapter = inputtingRecyclerView.adapter
        (adapter as? DramaSearchAdapter)?.setNewData(dValues)
        // Tips always bring up the tip pane, even if a search result arrived in the meantime; the
        // change happens on a later main-thread pass.
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * Resumes only the adapters of the pane that is currently visible, as recorded in curShowType.
     */
    override fun onResume() {
        super.onResume()
        // The recommendation case resumes only the guess-you-like adapter, and the all-see adapter
        // is resumed only in result mode; mode 0, before initView, matches no case.
        when(curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if(guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if(inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if(searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if(allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }
}
