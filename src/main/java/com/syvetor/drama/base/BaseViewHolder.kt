/*
 * Sends a one-time analytics event when a list item is fully on screen. onBind stores the item and
 * re-arms the event flag. onBind, onResume and onScrollStop each post a visibility check to the
 * item view. The first check that finds the item fully visible reports it with moduleName and
 * moduleOrder, then disarms until the next bind. Nothing is reported unless recyclerView is set
 * and uses a LinearLayoutManager.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The owner must assign this for visibility checks to pass; while it is null,
     * checkViewInListVisible returns false and no event is sent.
     */
    var recyclerView : RecyclerView?= null
    var moduleName : String? = null
    var moduleOrder = 0;

    /**
     * Set again on every bind and cleared after the first report, so each bind yields at most one
     * event, however often onResume or onScrollStop check again.
     */
    private var callOnBindTrackModuleShow = true
    //条目完全展示在屏幕内
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) return false
        val rect = Rect()
        var isVisibleLocal =
            itemView.getLocalVisibleRect(rect)
        val visibleLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isVisibleLocal
        if (isVisibleLocal) {
            rect.height()
            val bottomLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            val h = (itemView.measuredHeight)
            val heightLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + h
            // Fully visible means the visible rect reaches the view's bottom: a 200px view clipped
            // only at its top keeps rect.bottom 200 and passes, while one clipped at its bottom
            // fails; h > 0 rejects unmeasured views.
            if (h > 0 && rect.bottom >= h) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }
    /**
     * 可见项的范围
     */
    fun checkViewInListVisible(): Boolean {
        val recyclerView = recyclerView
        if (recyclerView == null) return false
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val llm = layoutManager
            val firstVisiableChildView = llm.findFirstVisibleItemPosition()
            val lastVisiableChildView = llm.findLastVisibleItemPosition()
            val position = layoutPosition
            val firstLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiableChildView
            val lastLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiableChildView
            val positionLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + position
            // -1 is RecyclerView.NO_POSITION, which the holder reports while it has no layout
            // position.
            if (position == -1) {
                return false
            } else if (lastVisiableChildView > position) {
                return true
            } else {
                return if (position in firstVisiableChildView..lastVisiableChildView) {
                    true
                } else false
            }
        }
        return false
    }


    open fun onBind(item : DramaItem, position : Int){
        dramaItem = item
        callOnBindTrackModuleShow = true

        trackModuleShow()
    }

    open fun onResume(){
        trackModuleShow()
    }

    var dramaItem: DramaItem? = null
    fun onScrollStop(){
        trackModuleShow()
    }
    fun trackModuleShow(){
        // Posting runs the check after pending layout work, so measurements and visible positions
        // match the bound item.
        itemView.post{
            if(callOnBindTrackModuleShow && dramaItem !=null && checkViewFullVisible()){
                if(checkViewFullVisible()){
                    AnalyticsTracker.trackDramaCode1(dramaItem!!,moduleName,moduleOrder)
                }
                callOnBindTrackModuleShow=false
            }
        }
    }
}
