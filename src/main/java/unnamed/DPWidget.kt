/*
 * Declares the operations a drama playback widget offers its host: refreshing, scrolling to the
 * top, reading and setting the current episode index, seeking, back handling, exposing its
 * Fragment, and teardown.
 */
package unnamed

import androidx.fragment.app.Fragment

interface DPWidget {
    /**
     * 刷新
     */
    fun refresh()

    fun backRefresh()

    /**
     * 移动到最上面
     */
    fun scrollToTop()

    /**
     * 获取当前剧集号
     */
    fun getCurrentDramaIndex(): Int

    /**
     * 获取Fragment
     */
    fun getFragment(): Fragment?

    /**
     * 设置当前剧集号
     */
    fun setCurrentDramaIndex(index: Int)

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 是否支持返回操作
     */
    fun canBackPress(): Boolean

    /**
     * 播放位置和时间点
     */
    fun seekTo(index: Int, position: Long)
}
