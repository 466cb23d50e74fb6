/*
 * Shows a slide-up dialog for picking an episode of a drama: a header with the title, episode
 * count and ticket count, then tabs that each hold a page of episodes. init fills the header,
 * starts the lookups that decide whether the ticket area shows, splits the episodes into tab
 * pages, and opens on the tab holding the current episode. TabPagerAdapter and TabEntry carry the
 * pre-built pages to a ViewPager2, which TabLayoutMediator links to the TabLayout. Picking an
 * episode, tapping the ticket area, changing tabs and cancelling are each reported through the
 * constructor's callbacks, and a cancel reports a null episode.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationUtils
import unnamed.DramaItem
import unnamed.ListChunker
import unnamed.StringDecoder
import unnamed.TaskStatus

class SelectEpisodeDialog constructor(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: (episode: DramaItem.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit,
) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    /**
     * Kept as a field so the mediator that links the tab strip to the pager lives as long as the
     * dialog.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    override fun getInAnimation(): AnimationSet? {
        return AnimationUtils.createSlideUpAnimation(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun getOutAnimation(): AnimationSet? {
        return AnimationUtils.createSlideDownAnimation(context)
    }

    override fun init() {
        run {
            // Paints the navigation bar with the dialog's white background colour and hides it
            // while the dialog is up.
            window?.apply {
                BarUtils.setNavBarColor(
                    this, ContextCompat.getColor(
                        context, R.color.color_ffffff
                    )
                )
                BarUtils.setNavBarVisibility(this, false)
            }
        }

        val dramaTitle = findViewById<TextView>(R.id.drama_title)
        val dramaTotalCount = findViewById<TextView>(R.id.drama_episode_total)
        val currentTickectCount = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val tabViewPage = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val groupTicket = findViewById<Group>(R.id.g_tickect)
        val tvMineDesc = findViewById<TextView>(R.id.drama_mine_desc)
        tvMineDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tvMoreTicketDesc = findViewById<TextView>(R.id.tv_more_tickect_desc)
        tvMoreTicketDesc?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaTitle?.text = dramaItem.dramaInfo.title
        // A status of 0 puts the total before the decoded label; any other status puts a decoded
        // label before the total and ends with 集.
        dramaTotalCount?.text = if (dramaItem.dramaInfo.status == 0) {
            "${dramaItem.dramaInfo.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.dramaInfo.total}集"
        }
        // The dialog is dismissed and the caller told before TaskStatus(1) is posted and the route
        // is opened. The route's string extra joins the value that fuLiPage hands in, a decoded
        // piece and the drama id.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
            dismiss()
            onTicketContentClickListener()
            EventBus.getDefault().post(TaskStatus(1))
            DramaRouterPath.fuLiPage {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "$it${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.dramaInfo.id}"
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
            }
        }
        OperateModeUtil.getInstance().getOperateMode {
            // Modes 4 and 5 hide the ticket group at once. In other modes a second lookup decides,
            // and test group codes 1102, 1103 and 1104 also hide it. INVISIBLE keeps the group's
            // space in the layout, so the views below it do not shift.
            if (it == 4 || it == 5) {
                groupTicket?.visibility = View.INVISIBLE
            } else {
                DataCenter.getInstance().getWithdrawGuideTest {
                    if (UserUtil.isTestGroupCode1102(it) || UserUtil.isTestGroupCode1103(it)|| UserUtil.isTestGroupCode1104(it)) {
                        groupTicket?.visibility = View.INVISIBLE
                    } else  {
                        groupTicket?.visibility = View.VISIBLE
                    }
                }
            }

        }

        // Only the first value from the ticket request is shown; the second is ignored.
        DataCenter.getInstance().requestUserMovieTicket { totalTickectCount, _ ->
            currentTickectCount?.text = "$totalTickectCount"
        }

        // Split the episodes into tabs of 21 episodes each
        val chunked = ListChunker.chunked(dramaItem.episodes, 21)
        // One TabEntry is built per chunk, in the same order, so a tab position is also a chunk
        // index.
        val tabEntities = mutableListOf<TabEntry>()
        val currentEpisodeIndex = dramaItem.dramaInfo.current
        // Counts the chunks whose last episode index is still below the current episode. With
        // indices 1 to 50 and a current episode of 30, the chunks end at 21, 42 and 50, so only
        // the first counts and tab 1 is chosen. This relies on the episodes being in ascending
        // index order.
        var selectedIndex = 0
        for (episodes in chunked) {
            // A chunk with more than one episode gets a title such as "22-42"; a single-episode
            // chunk shows just its index.
            val defaultTabTitle = if (episodes.size > 1) {
                "${episodes[0].index}-${episodes[episodes.size - 1].index}"
            } else {
                "${episodes[0].index}"
            }
            if (episodes[episodes.size - 1].index < currentEpisodeIndex) {
                selectedIndex++
            }
            val tabEpisodePage = TabEpisodePageFragment()
            val arrayList = arrayListOf<DramaItem.Episode>()
            arrayList.addAll(episodes)
            // Each page gets its own copy of its chunk, plus the current episode so it can mark
            // it.
            tabEpisodePage.episodes = arrayList
            tabEpisodePage.currentIndex = currentEpisodeIndex
            // Picking an episode closes the dialog first and then reports the episode to the
            // caller.
            tabEpisodePage.onItemClickListener = {
                callDismiss()
                onEpisodeClickListener(it)
            }
            tabEntities.add(TabEntry(defaultTabTitle, tabEpisodePage))
        }
        val tabEpisodePageAdapter = TabPagerAdapter(activity, tabEntities)
        tabViewPage?.adapter = tabEpisodePageAdapter
        // Both views must exist in the layout, because the !! throws otherwise. The custom view
        // has to be set before updateTabTextView, which reads text1 and under_line from it. The
        // tab that will hold the current episode starts out styled as selected.
        tabLayoutMediator = TabLayoutMediator(
            tabLayout!!, tabViewPage!!
        ) { tab, position ->
            tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
            updateTabTextView(tab, position == selectedIndex)
            tab.text = tabEntities[position].title
            // Returning true consumes a long press on the tab.
            tab.view.setOnLongClickListener {
                true
            }
            tab.view.setOnClickListener { }
        }
        tabLayoutMediator?.attach()
        // Posted so the jump to the starting tab happens after the pager is laid out. The listener
        // is added only after that jump, so from then on it keeps the bold and underline styling
        // in step with the selection and reports each change through onTabChangeClickListener.
        tabViewPage.post {
            tabViewPage.setCurrentItem(selectedIndex)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    onTabChangeClickListener()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        // Cancelling, for example with Back, reports null, so callers can tell that no episode was
        // picked.
        setOnCancelListener {
            onEpisodeClickListener(null)
        }
    }

    /**
     * 更新tab文字
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // Selected tabs get bold text and a visible underline; unselected tabs get normal weight
        // and an INVISIBLE underline. Each state uses its own decoded colour. The tab must already
        // have a custom view that contains android.R.id.text1 and R.id.under_line.
        if (isSelect) {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    /**
     * Feeds the pager from the list built in init. The page count equals the number of entries.
     */
    class TabPagerAdapter : FragmentStateAdapter {
        var tabs: List<TabEntry> = ArrayList()

        constructor(fragmentActivity: FragmentActivity, tabs: List<TabEntry>) : super(
            fragmentActivity
        ) {
            this.tabs = tabs
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Returns the fragment already built for that position in init, with its episodes and
         * click handler attached.
         */
        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }

    }

    class TabEntry(var title: String, var fragment: TabEpisodePageFragment)

    companion object {
        /**
         * Builds the dialog and shows it straight away. The instance is returned so the caller can
         * dismiss it later.
         */
        fun showDialog(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (episode: DramaItem.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit
        ): SelectEpisodeDialog {
            val selectEpisodeDialog =
                SelectEpisodeDialog(activity, dramaItem, onEpisodeClickListener, onTicketContentClickListener,onTabChangeClickListener)
            selectEpisodeDialog.show()
            return selectEpisodeDialog
        }

    }
}
