/*
 * Adapts the SDK's IDPWidget to the app's DPWidget interface by forwarding each call to the
 * wrapped widget. The fragment and currentDramaIndex are read as SDK properties, and
 * createDramaDetailWidget creates the instances.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DPWidget

/**
 * 包装穿山甲 IDPWidget 的短剧 Widget
 */
class DramaWidget(private val widget: IDPWidget) : DPWidget {
    override fun getFragment(): Fragment = widget.fragment

    override fun refresh() = widget.refresh()

    override fun backRefresh() = widget.backRefresh()

    override fun destroy() = widget.destroy()

    override fun seekTo(index: Int, timestamp: Long) = widget.seekTo(timestamp)

    override fun scrollToTop() = widget.scrollToTop()

    /**
     * The index goes to the SDK unchanged, and getCurrentDramaIndex reads it back from the same
     * widget.
     */
    override fun setCurrentDramaIndex(index: Int) = widget.setCurrentDramaIndex(index)
    override fun getCurrentDramaIndex(): Int = widget.currentDramaIndex

    override fun canBackPress(): Boolean = widget.canBackPress()
}
