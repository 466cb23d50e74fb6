/*
 * Shows one drama category as a two-column grid on the home screen. onViewCreated reads the
 * category name and order from the arguments that newInstance writes, builds the RecyclerView, and
 * then either reuses a preset dramaList or asks the presenter to load all categories.
 * allDramaListByHeatTypeCallback copies the matching category's items into mDramaList and
 * refreshes the adapter. Created and bound holders are tracked in pageItemViewHolder so that
 * resume and scroll-stop events can be forwarded to them, and scrolling fades in the list
 * background.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.CoverLoader
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaGroup
import unnamed.DramaItem
import unnamed.RoundedViewInfo
import unnamed.StringDecoder

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * The same keys are read back in onViewCreated; a typeOrder of 0 enables the first-item
         * caching and the new-user guide check in DramaHolderB.
         */
        fun newInstance(typeName: String, typeOrder: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val args = Bundle()
            args.putString(TYPE_NAME, typeName)
            args.putInt(TYPE_ORDER, typeOrder)
            fragment.arguments = args
            return fragment
        }
        // 是否判断过 新人弹窗
        var isCheckNewUserAnimator = false
    }

    /**
     * When this is set before the view is created, requestData feeds it straight to the callback
     * and sends no presenter request.
     */
    var dramaList: List<DramaGroup>? = null
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    private var mTypeOrder = 0
    @JvmField
    var mTypeName = ""
    /**
     * Running sum of every dy passed to onScrolled, used as the vertical offset for the background
     * fade.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1, so the first report of SCROLL_STATE_IDLE also counts as a transition into
     * idle.
     */
    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Looked up again on each access and null while the fragment has no view.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)
    /**
     * Holders that have been created or bound and not yet recycled, ordered by most recent bind.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()
    /**
     * Scroll distance over which the background alpha ramps from 0 to 255.
     */
    private val gradientHeight = DimenResolver.getPixelSize(R.dimen.gz_dp_584)

    //------------Loading视图-----------------
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        // Built on first access, which requires the fragment to be attached to an activity.
        val dialog = LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff))
        dialog.setCancelable(false)
        dialog
    }

    private val loadingV2DialogHandler by lazy {
        // Uses the main looper, so the delayed show runs on the UI thread.
        Handler(Looper.getMainLooper())
    }

    private fun showLoading(hint: String) {
        try {
            // Clears any pending show, so repeated calls restart the 300 ms delay and only the
            // last hint appears.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            // 延迟展示，避免短时加载时弹窗闪烁
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    override fun hideLoading() {
        try {
            // Cancelling the pending show means a load that finishes within 300 ms never displays
            // the dialog.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Only the group whose name equals mTypeName replaces mDramaList. A matching group with null
     * or empty items is skipped and leaves the old list in place. If several groups share the
     * name, the last non-empty one wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaGroup>) {
        for (dramaGroup in dramaList) {
            if (dramaGroup.name == mTypeName) {
                val mDramas = dramaGroup.items
                if (mDramas.isNullOrEmpty()) continue
                mDramaList.clear()
                mDramaList.addAll(mDramas)
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onResume() {
        super.onResume()
        val pageName = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Forwards resume to every tracked holder.
        for (mHolder in pageItemViewHolder) {
            mHolder.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView and requestData, since binding and group matching read
        // mTypeName and mTypeOrder.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME)?:""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }

    private fun initRecyclerView() {
        // Without a view, setup is skipped and no adapter is attached.
        val mRecyclerView = mRecyclerView ?: return
        mRecyclerView.layoutManager = getGridLayoutManager(2)
        mRecyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                DimenResolver.getPixelSize(R.dimen.gz_dp_10),
                DimenResolver.getPixelSize(R.dimen.gz_dp_4),
                DimenResolver.getPixelSize(R.dimen.gz_dp_12),
                DimenResolver.getPixelSize(R.dimen.gz_dp_12)
            )
        )
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                // Case-number view types get the base class's holder, and every other type gets a
                // DramaHolderB.
                val holder: BaseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                    getDramaCaseNumberHolder(parent)
                } else {
                    DramaHolderB(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
                    )
                }
                // Registered at creation so that the holder receives events even before its first
                // bind.
                pageItemViewHolder.add(holder)
                holder.recyclerView = mRecyclerView
                return holder
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                if (holder is DramaHolderB) {
                    // Every entry is cast to DramaItem for both holder kinds, and only
                    // DramaHolderB also receives the category name.
                    holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                } else {
                    holder.onBind(mDramaList[position] as DramaItem, position)
                }
                // Removing and then adding moves a rebound holder to the end without duplicating
                // it.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun getItemViewType(position: Int): Int {
                return getRecyclerViewItemViewType(position)
            }

            override fun getItemCount(): Int {
                return mDramaList.size
            }

            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                // Recycled holders are dropped, so views that went off screen get no resume or
                // scroll-stop calls.
                pageItemViewHolder.remove(holder)
            }
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only on a change into idle, not on repeated idle reports.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                    for (mHolder in pageItemViewHolder) mHolder.onScrollStop()
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerViewScrollY += dy
                // Integer math, for example a gradientHeight of 1000 px and a scroll of 250 gives
                // 250 * 255 / 1000 = 63. Beyond gradientHeight the background stays fully opaque.
                val alpha = if (recyclerViewScrollY <= gradientHeight) recyclerViewScrollY * 255 / gradientHeight else 255
                val scrollInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                recyclerView.background?.alpha = alpha
            }
        })
        // Starts transparent to match a scroll offset of zero.
        mRecyclerView.background?.alpha = 0
        mRecyclerView.adapter = mAdapter
    }

    private fun requestData() {
        // A preset list skips the request entirely. Otherwise the presenter is asked for the full
        // list of categories, not just this one.
        if (dramaList != null) {
            dramaList?.let {
                allDramaListByHeatTypeCallback(it)
            }
        } else {
            val requestInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.requestAllDramaListByHeatType()
        }
    }

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // Stores the presenter in the inherited field and attaches this view before returning it.
        presenter = DramaHomeDetailPresenter()
        presenter.setView(this)
        return presenter as DramaHomeDetailPresenter
    }


    /**
     * Inner so that it can read mTypeOrder and mTypeName from the fragment.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is found once per holder and then reused across binds.
         */
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById(R.id.get_money_desc_tv) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        @SuppressLint("")
        fun onBind(dramaItem: DramaItem, typeName: String, position: Int) {
            super.onBind(dramaItem, position)
            if (mTypeOrder == 0 && position == 0) {   // 记录 首页的 第一个item
                DramaUtil.cachePair(Pair(dramaItem, typeName))
            }
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // One-based, so position 0 is reported as 1, the same numbering the click tracking
            // uses.
            moduleOrder = position + 1
            if (position < 3) {
                val img = noV?.background
            }
            // The badge is chosen by list position.
            noV?.let { DramaUtil.applyBadge(it, position) }
            tipTv?.let {
                val index = dramaItem.dramaType
                DramaUtil.bindTypeTip(it, index, dramaItem.dramaInfo.type)
            }
            CoverLoader.loadImage(itemView.context, coverRiv, dramaItem.dramaInfo.coverImage)
            titleTv?.text = dramaItem.dramaInfo.title
            // When the description contains a certain decoded text, the title is shown in its
            // place.
            descTv?.text = if (dramaItem.dramaInfo.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) dramaItem.dramaInfo.title else dramaItem.dramaInfo.description
            // Set again on every bind so that the listener captures the current item and position.
            itemView.setOnClickListener {
                AnalyticsTracker.trackDramaCode2(dramaItem, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                DramaEventTracker.reportDramaDetail(dramaItem)
                it?.let {
                    DramaPlayActivity.startDrama(
                        dramaItem.dramaInfo.id.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context
                    )
                }
            }
            // The award from the callback is multiplied by the episode total and truncated, with
            // null counted as 0. For example, a total of 80 and an award of 0.5 give 40.
            DataCenter.getInstance().getEpisodeBalanceAward {
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.dramaInfo.total * (it ?: 0.0)).toInt()
            }
            checkNewUserAnimator(position)

        }

        /**
         * 首页第一个item，检查是否需要展示新人动画
         */
        private fun checkNewUserAnimator(position: Int) {
            // The flag lives in the companion object and is set by whichever bind comes first. The
            // check therefore runs at most once per process, and only if that first bind is
            // position 0 in the order-0 category.
            if (isCheckNewUserAnimator){ return }
            isCheckNewUserAnimator = true
            if (mTypeOrder == 0 && position == 0) {
                UserUtil.needShowNewUserGuide { needShow, step ->
                    if (needShow) {
                        // At guide step 2, this item's view is posted on the event bus with four
                        // equal corner radii of 8dp.
                        if (step == 2) {
                            DimenResolver.getDimension(R.dimen.gz_dp_8).toInt().let { r -> EventBus.getDefault().post(RoundedViewInfo(itemView, intArrayOf(r, r, r, r))) }
                        }
                    }
                }
            }
        }
    }

}
