/*
 * Binds each MainTab into the gz_drama_main_tab_item row, taking the title, text color and icon
 * from the item, with color and icon both chosen by its isSelected flag.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R
import unnamed.MainTab

/**
 * 主界面 Tab 适配器
 */
class MainTabAdapter : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {

    override fun convert(holder: BaseViewHolder, item: MainTab) {
        // Color and icon use the same isSelected check, so a row re-bound after the flag changes
        // switches both together.
        holder.setText(R.id.drama_tab_text, item.title)

        // 设置文字颜色
        holder.setTextColor(
            R.id.drama_tab_text,
            if (item.isSelected) item.selectedTextColor else item.normalTextColor
        )

        // 设置图标
        holder.setImageResource(
            R.id.drama_tab_icon,
            if (item.isSelected) item.selectedIcon else item.normalIcon
        )
    }
}
