/*
 * Builds the home tab once the lottery version is known and puts it at the front of the shared tab
 * list.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.MainTab
import unnamed.StringDecoder

/**
 * Home tab of the lottery-withdraw mode: version 2 of the lottery/level withdraw gets the B home page
 * (as the preload of that mode treats version 2 apart), the others the plain one.
 */
class LotteryVersionCallback(private val tabs: MutableList<MainTab>) : (Int) -> Unit {
    override fun invoke(version: Int) {
        // Index 0 puts home ahead of any tabs already in the list, and each call adds one more
        // tab.
        tabs.add(0, MainTab(if (version == 2) DramaHomeFragmentB() else DramaHomeFragment()).apply {
            // The title and both text colours come from StringDecoder; Color.parseColor throws
            // IllegalArgumentException if a decoded colour cannot be parsed.
            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            visible = true
            selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            selectedIcon = R.drawable.drama_main_tab_icon_home_selected
            unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
        })
    }
}
