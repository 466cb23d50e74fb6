/*
 * Supplies shared list helpers for a grid fragment of drama items that can end with a full-width
 * case-number row when the app config enables it. checkCaseNumberItemAdd appends a blank DramaItem
 * placeholder to mDramaList. While the config is on, getRecyclerViewItemViewType treats the last
 * position as the case-number type and getGridLayoutManager stretches that position across the
 * row. A subclass checks the type with isHolderTypeCaseNumber and creates the row with
 * getDramaCaseNumberHolder. The placeholder should be appended after the real items, because only
 * the final index gets the case-number type.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder

import unnamed.DramaHomeDetailView
import unnamed.DramaItem
import unnamed.LoginManager
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView
{
    // adapter数据
    val mDramaList: MutableList<DramaItem> = arrayListOf()

    val holderTypeDefault = 1 // holde类型
    val holderTypeCaseNumber = 2 // 备案号holder类型

    /**
     * item类型
     */
    fun getRecyclerViewItemViewType(position: Int): Int
    {
        // 备案号作为最后一个item加到列表中
        return if (ComponentManager.getInstance().getAppConfig().isShowCaseNumber())
        {
            // With the config on, the last index takes this type whether or not a placeholder was
            // appended. For example, with 5 entries, position 4 gives 2 and positions 0–3 give 1.
            // An empty list gives 1.
            if (mDramaList.size > 0 && mDramaList.size - 1 == position)
            {
                holderTypeCaseNumber
            }
            else
            {
                holderTypeDefault
            }
        }
        else
        {
            holderTypeDefault
        }
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager
    {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        // With the config off, no lookup is set and GridLayoutManager's default gives every
        // position one span.
        if (ComponentManager.getInstance().getAppConfig().isShowCaseNumber())
        {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int
                {
                    if (mDramaList.size > 0 && mDramaList.size - 1 == position)
                    {
                        // Returning the full span count makes the last row fill the width, so with
                        // spanCount 3 it takes all 3 columns.
                        return gridLayoutManager.spanCount
                    }
                    else
                    {
                        return 1
                    }
                }
            }
        }

        return gridLayoutManager
    }

    /**
     *
     * 是否为CaseNumberHolder
     * */
    fun isHolderTypeCaseNumber(viewType: Int): Boolean
    {
        return (viewType == holderTypeCaseNumber)
    }

    /**
     * DramaCaseNumber
     * */
    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder
    {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(v)// 备案号持有者
    }

    /** 添加备案号item */
    fun checkCaseNumberItemAdd()
    {
        if (ComponentManager.getInstance().getAppConfig().isShowCaseNumber())
        {
            // 备案号item
            val caseNumberItem = DramaItem()
            // Each call appends another placeholder, so calling it twice leaves two blank items
            // and only the second gets the case-number type.
            mDramaList.add(caseNumberItem)
        }
    }

    /** 备案号holder */
    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView)
    {
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(item: DramaItem, position: Int)
        {
            super.onBind(item, position)
            // The text and click listener are set only inside this callback, so the row stays
            // unset until withCachedValue supplies a value.
            LoginManager.instance.withCachedValue { cacheLoginCaseNumber ->
                // 备案号
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheLoginCaseNumber + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // case number点击回调
                caseNumberTv?.setOnClickListener {
                    LoginManager.instance.openLogin()
                }
            }
        }
    }
}
