/*
 * Builds the main screen's tab list and passes it to the presenter's view. The first tab is a home
 * page chosen from sourceType and tabPosition. It is followed by a DramaFuliFragment tab and a
 * DramaMineFragment tab, each with decoded title and colour strings and matching drawables.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.MainTab
import unnamed.StringDecoder

class RequestTabCallback(
    private val presenter: DramaMainPresenter,
    private val sourceType: Int
) : (Int) -> Unit {
    override operator fun invoke(tabPosition: Int) {
        // Everything sits inside the null-safe apply, so with no view attached no fragments are
        // created and the data center is not queried.
        presenter.view?.apply {
            // A fresh list and fresh fragments are built on every call, added home first, then
            // DramaFuliFragment, then DramaMineFragment.
            val tabs = mutableListOf<MainTab>()
            // Kuaishou source gets its own home page
            if (sourceType == 2) {
                // sourceType 2 takes this branch whatever tabPosition is, e.g. sourceType 2 with
                // tabPosition 5 still yields DramaKSHomeFragment, DramaFuliFragment,
                // DramaMineFragment.
                tabs.add(MainTab(DramaKSHomeFragment()).apply {
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    visible = true
                    selectedTextColor =
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    unselectedTextColor =
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                    unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                })
            } else {
                // For any other sourceType, 5 picks DramaHomeFragmentB, 4 defers to the data
                // center, and every other value, such as 0 or -1, picks DramaHomeFragment.
                when (tabPosition) {
                    5 -> {
                        tabs.add(MainTab(DramaHomeFragmentB()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            visible = true
                            selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            unselectedTextColor =
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    }
                    4 -> {
                        // No home tab is added directly here; the same mutable tabs list is handed
                        // to LotteryVersionCallback, so any home tab comes only from what that
                        // callback adds.
                        DataCenter.getInstance().getLotteryAndLevelWithdrawVersion(LotteryVersionCallback(tabs))
                    }
                    else -> {
                        tabs.add(MainTab(DramaHomeFragment()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            visible = true
                            selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            unselectedTextColor =
                                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    }
                }
            }
            // Unlike the home tabs, visible is not set here or on the mine tab, so both keep
            // MainTab's default.
            tabs.add(MainTab(DramaFuliFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                unselectedTextColor =
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
            })
            tabs.add(MainTab(DramaMineFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                unselectedTextColor =
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
            })
            // Called once with the finished list, e.g. sourceType 1 and tabPosition 0 gives
            // DramaHomeFragment, DramaFuliFragment, DramaMineFragment.
            showTabPage(tabs)
        }
    }
}
