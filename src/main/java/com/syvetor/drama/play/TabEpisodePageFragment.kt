/*
 * Shows a list of episodes in a three-column grid and highlights the episode whose index equals
 * currentIndex. The host sets episodes, currentIndex and onItemClickListener before the view is
 * created. onViewCreated reads them only inside the DataCenter.checkWithdrawable callback, so the
 * adapter it builds keeps whatever values they had at that moment. The adapter gets a flag that is
 * true when the current episode passes any of three UserUtil test-group checks, and otherwise
 * holds the withdrawable result. That flag picks the styling branch for items that are not
 * current. A tap is mapped back to the episodes list by position and passed to
 * onItemClickListener.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil

import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    /**
     * The adapter gets a copy of this list. Clicks index into this list directly, so its order
     * must match the adapter's data.
     */
    var episodes: List<DramaItem.Episode>? = null
    var onItemClickListener: ((DramaItem.Episode?) -> Unit)? = null
    /**
     * This is compared with Episode.index, not with the list position. When it is null, no episode
     * with a non-null index is highlighted.
     */
    var currentIndex: Int? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null


    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }
    /**
     * Both values are fixed at construction and there is no setter, so showing a different
     * selection or flag means building a new adapter.
     */
    class TabEpisodePageAdapter constructor(
        val currentIndex: Int?,
        val memberUserWhetherItWorks:Boolean
    ) :
        BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(
            R.layout.gz_fragment_tab_episode_page_item
        ) {
        override fun convert(holder: BaseViewHolder, item: DramaItem.Episode) {
            item?.let {
                it.episodeName?.let { holder.setText(R.id.tv_title, it) }
                // The current episode gets the select background no matter what the flag or its
                // locked state says.
                if (item?.index == currentIndex) {
                    holder.setBackgroundResource(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    holder.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } else {
                    // When the flag is true, the episode's locked field is never read. Only when
                    // it is false does the style depend on it.locked.
                    if (memberUserWhetherItWorks){
                        holder.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                        holder.setBackgroundResource(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    }else{
                        if (it.locked) {
                            holder.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            )
                            holder.setBackgroundResource(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        } else {
                            holder.setTextColor(
                                R.id.tv_title,
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            )
                            holder.setBackgroundResource(
                                R.id.fl_item,
                                R.drawable.gz_fragment_tab_episode_page_unlock_item
                            )
                        }
                    }

                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var rvContent = view.findViewById<RecyclerView>(R.id.rv_content)

        // The adapter, the decoration and the layout manager are all attached inside this
        // callback. Until it fires, the RecyclerView shows nothing.
        DataCenter.getInstance().checkWithdrawable { withdrawable ->
            val currentEpisode = DataCenter.getInstance().currentEpisode
            // If any one of the three checks passes, the flag is forced to true and the
            // withdrawable result is ignored.
            if (UserUtil.isTestGroupCode1102(currentEpisode)||
                UserUtil.isTestGroupCode1103(currentEpisode)||
                UserUtil.isTestGroupCode1104(currentEpisode)){
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, true)
            }else{
                tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, withdrawable)
            }
            // The adapter works on its own mutable copy, so later changes to episodes do not
            // change the grid.
            tabEpisodePageAdapter?.setNewData(episodes?.toMutableList())
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_8),
                    DimenResolver.getPixelSize(R.dimen.gz_dp_8)
                )
            )

            // The adapter position is used to index episodes, not the adapter's copy. The two stay
            // aligned only while episodes is not reassigned after setup.
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }

            // The span count of 3 must match the first argument given to GridSpaceItemDecoration
            // above, or the spacing will not line up with the columns.
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter

        }
    }
}
