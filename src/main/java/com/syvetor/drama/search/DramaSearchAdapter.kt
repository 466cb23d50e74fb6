/*
 * Shows drama search results in a RecyclerView, where each row shows a cover, title, description
 * and episode count, and a tap opens the play screen. setNewData and clearData replace the backing
 * list and redraw every row. pageItemViewHolder keeps the holders that are created or bound,
 * ordered by most recent bind, and drops a holder when it is recycled, so onResume and
 * onScrollStop reach only holders in use. Callers should set recyclerView before any holder is
 * created, because each holder copies it once at creation.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.AnalyticsTracker
import unnamed.CoverLoader
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    companion object

    /**
     * Read only at bind time, so changing it affects only rows bound afterwards.
     */
    var needSpannableString = false
    private var mList: MutableList<DramaItem> = mutableListOf()
    /**
     * Matched against titles when highlighting is on, and passed to the play screen when a row is
     * tapped.
     */
    var mSearchKey = ""
    var adapterModuleName = ""
    var recyclerView: RecyclerView? = null
    /**
     * Each holder appears here at most once, because bind removes a holder before adding it again.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchHolder {
        val holder = SearchHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder,parent,false))
        // Added at creation so a new holder gets lifecycle calls even before its first bind.
        pageItemViewHolder.add(holder)
        holder.recyclerView = recyclerView
        return holder
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val dramaItem = mList[position]
        dramaItem?.let {
            holder.onBind(it,position)
            //view 重用时 放在后面 避免view 重写加入 pageItemViewHolder
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // A recycled holder gets no onResume or onScrollStop calls until it is bound again.
        pageItemViewHolder.remove(holder)
    }

    /**
     * The items are copied into mList, so later changes to newList don't reach the adapter; an
     * empty newList leaves the adapter empty and still redraws.
     */
    fun setNewData(newList:List<DramaItem>){
        if(!mList.isNullOrEmpty()){
            mList.clear()
        }
        if(!newList.isNullOrEmpty()){
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy {
            itemView.findViewById<RoundImageView>(R.id.cover_riv)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }
        val descTv by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }
        val totalNoTv by lazy {
            itemView.findViewById<TextView>(R.id.total_no_tv)
        }
        val goToWatchTv by lazy {
            itemView.findViewById<TextView>(R.id.go_to_watch_tv)
        }

        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleName = adapterModuleName
            // The order is 1-based, so position 0 gives 1; the click handler uses the same value.
            moduleOrder = i + 1
            CoverLoader.loadImage(itemView.context, coverRiv, item.dramaInfo.coverImage)
            val title = item.dramaInfo.title
            if (needSpannableString){
                // The search is case-sensitive (ignoreCase is false), and only the first match is
                // colored.
                val indexOf = title.indexOf(mSearchKey, 0, false)
                if (indexOf == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // Example: title "Moon River" with key "River" gives index 5, so characters 5
                    // to 10 are colored.
                    spannableString.setSpan(
                        foregroundColorSpan,
                        indexOf,
                        indexOf + mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            }else{
                titleTv.text = title
            }

            // When the description contains the decoded text, the title is shown in its place.
            descTv.text = if (item.dramaInfo.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                title
            } else {
                item.dramaInfo.description
            }
            // A status of 0 uses one decoded label alone; any other status appends the total to a
            // second decoded label.
            val totalEpisodesText = if (item.dramaInfo.status == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${item.dramaInfo.total}"
            }
            // When status isn't 0, the total appears twice: at the start and inside
            // totalEpisodesText.
            totalNoTv.text = "${item.dramaInfo.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$totalEpisodesText"
            // The listener is replaced on each bind, so it captures the current item and position.
            itemView.setOnClickListener {
                AnalyticsTracker.trackDramaCode2(item,adapterModuleName,i+1)
                it?.let { view ->
                    DramaPlayActivity.startDrama(
                        item.dramaInfo.id.toString(),
                        adapterModuleName,
                        i + 1,
                        mSearchKey,
                        view.context
                    )
                }
            }
        }
    }

    /**
     * 清除所有数据
     */
    fun clearData() {
        // Unlike setNewData, it redraws only when there was something to remove.
        if (!mList.isNullOrEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    fun onResume() {
        // Holders are called in the order they were last bound.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    /**
     * Starts at -1, which matches none of RecyclerView's scroll state constants.
     */
    var recyclerViewOnScrollStateChangedLastState = -1
}
