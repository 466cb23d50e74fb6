/*
 * Shows one named category of dramas in a two-column grid. onViewCreated reads the category name
 * from the arguments, builds the grid and adapter, then calls requestData. requestData either
 * replays a preset dramaList or asks the presenter, whose answer comes back through
 * allDramaListByHeatTypeCallback. That callback copies the matching group's items into the base
 * class's mDramaList and refreshes the adapter. The adapter keeps a list of live holders so that
 * resume and scroll-stop events can be passed on to them, and a scroll listener fades in the
 * grid's background.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.Logger
import unnamed.AnalyticsTracker
import unnamed.CoverLoader
import unnamed.DimenResolver
import unnamed.DramaGroup
import unnamed.DramaItem
import unnamed.NumberFormatter
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {
    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The category name travels in the arguments Bundle and is read back only in
         * onViewCreated, so a fragment built without this factory keeps an empty mTypeName.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment = DramaHomeDetailFragment().apply {
            arguments = Bundle().apply {
                putString(TYPE_NAME, typeName)
            }
        }
    }

    /**
     * Looks the view up again on every access, so it is null before the view exists or after it is
     * destroyed, and the run blocks below then do nothing.
     */
    private val mRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    @JvmField
    var mTypeName = ""
    /**
     * Holders that are created or bound and not yet recycled, in order of their last bind;
     * onResume and onScrollStop are passed on to each of them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()
    /**
     * Running sum of every dy since the listener was added; it is never reset when the data
     * changes.
     */
    private var recyclerViewScrollY = 0
    private val gradientHeight = DimenResolver.getPixelSize(R.dimen.gz_dp_584)
    /**
     * Starts at -1, which matches no RecyclerView state, so the first IDLE counts as a change into
     * idle.
     */
    var recyclerViewOnScrollStateChangedLastState = -1


    private fun initRecyclerView() {
        mRecyclerView?.run {
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenResolver.getPixelSize(R.dimen.gz_dp_10),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_4),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_12),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_12)
                )
            )
            // Every entry of mDramaList must be a DramaItem, or the casts in onBindViewHolder
            // throw.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem, position)
                    }
                    // Removing before adding keeps each holder in the list only once and moves it
                    // to the end, since it may already have been added in onCreateViewHolder.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    // The base class picks the view type, so any type it reports as the
                    // case-number type gets its holder instead of a DramaHolder.
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        )
                    }
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = this@run

                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder no longer gets onResume or onScrollStop until it is bound
                    // again.
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Integer math with the multiply done first, e.g. gradientHeight 1000 and a
                    // total scroll of 500 give 500 * 255 / 1000 = 127.
                    recyclerViewScrollY += dy
                    // Background fades in over the first gradientHeight pixels of scrolling
                    val alpha =
                        if (recyclerViewScrollY <= gradientHeight) { recyclerViewScrollY * 255 / gradientHeight } else { 255 }
                    Logger.logDebugWithTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha)
                    recyclerView.background?.alpha = alpha
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires onScrollStop only on the change into IDLE, not on repeated IDLE
                    // reports.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            // Starts fully transparent to match recyclerViewScrollY being 0.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }

    }

    /**
     * Groups supplied from outside; when set before the view is created, requestData uses them and
     * makes no presenter request.
     */
    var dramaList: List<DramaGroup>? = null
    private fun requestData() {
        dramaList?.run {
            allDramaListByHeatTypeCallback(this)
            // Returns from requestData itself, not just from the run block.
            return
        }
        Logger.logDebugWithTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.requestAllDramaListByHeatType()
    }


    /**
     * Only groups whose typeName equals mTypeName are used; a null or empty dramas list leaves the
     * current items untouched. If several groups share the name, the last non-empty one wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaGroupList: List<DramaGroup>) {
        dramaGroupList.forEach {
            if (it.typeName == mTypeName) {
                val dramaList = it.dramas
                if (dramaList.isNullOrEmpty().not()) {
                    mDramaList.clear()
                    mDramaList.addAll(dramaList)

                    // Runs after the refill and before the notify, so the refresh below shows
                    // whatever this base-class step changes.
                    checkCaseNumberItemAdd()

                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment

    override fun onResume() {
        super.onResume()
        Logger.logDebug(mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // This must be set before requestData, because the callback filters on it.
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }

        // Comes before requestData so that mAdapter exists when a preset dramaList triggers the
        // callback at once.
        initRecyclerView()

        requestData()
    }

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // Gives the presenter its back-reference to this fragment, through which it calls
        // allDramaListByHeatTypeCallback.
        presenter = DramaHomeDetailPresenter().apply {
            setView(this@DramaHomeDetailFragment)
        }
        return presenter as DramaHomeDetailPresenter
    }


    /**
     * Its child views are found lazily and may be null, so every use below goes through a safe
     * call.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        @SuppressLint("")
        fun onBind(entity: DramaItem, typeName: String, position: Int) {
            super.onBind(entity, position)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }
            noV?.run {
                DramaUtil.applyBadge(this, position)
            }

            tipTv?.run { DramaUtil.bindTypeTip(this, entity.dramaType, entity.dramaInfo.type) }
            CoverLoader.loadImage(itemView.context, coverRiv, entity.dramaInfo.coverImage)
            hotTv?.run { text = NumberFormatter.formatCount(entity.heatNum) }
            titleTv?.run { text = entity.dramaInfo.title }
            descTv?.run {
                text = if (entity.dramaInfo.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) entity.dramaInfo.title else  entity.dramaInfo.description
            }
            // Logs the click first, then opens the player with the drama id as a string, the
            // module name built from mTypeName, and the 1-based order.
            itemView.setOnClickListener {
                AnalyticsTracker.trackDramaCode2(entity, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                it?.run {
                    DramaPlayActivity.startDrama(entity.dramaInfo.id.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                }
            }
        }
    }
}
