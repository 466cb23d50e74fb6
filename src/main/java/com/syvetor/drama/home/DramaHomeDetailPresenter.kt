/*
 * Requests the heat-sorted drama groups from DataCenter and passes the result to the attached
 * view. The view reference is nullable, and destroy clears it, so a result arriving afterward is
 * dropped by the safe call.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter

import unnamed.ComponentLifecycle
import unnamed.DramaHomeDetailView

class DramaHomeDetailPresenter : ComponentLifecycle
{
    private var view: DramaHomeDetailView? = null

    fun setView(view: DramaHomeDetailView?)
    {
        this.view = view
    }

    fun getView(): DramaHomeDetailView?
    {
        return view
    }

    /** 查询剧列表 按照热度分类*/
    fun requestAllDramaListByHeatType()
    {
        DataCenter.getInstance().requestAllDramaListByHeatType(DataCenter.DEFAULT_TIMEOUT_MS) { dramaGroups ->
            getView()?.allDramaListByHeatTypeCallback(dramaGroups)
        }
    }

    override fun resume()
    {
    }

    override fun pause()
    {
    }

    override fun destroy()
    {
        view = null
    }
}
