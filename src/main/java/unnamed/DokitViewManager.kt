package unnamed

import android.app.Activity
import com.didichuxing.doraemonkit.kit.core.AbsDokitView

/**
 * DoKit View管理器接口
 */
interface DokitViewManager {
    /**
     * 添加视图
     * @param dokitView dokit view
     */
    fun addView(dokitView: AbsDokitView)

    /**
     * 通过view class 移除视图
     * @param doKitViewClass class
     */
    fun removeView(doKitViewClass: Class<out AbsDokitView>)

    /**
     * 通过view class 获取视图
     * @param activity activity
     * @param clazz class
     * @return DokitView
     */
    fun <T : AbsDokitView> getView(activity: Activity?, clazz: Class<T>): AbsDokitView?

    /**
     * 获取activity中的视图
     * @return Map
     */
    fun getViews(activity: Activity?): Map<String, AbsDokitView>?

    /**
     * 移除所有视图
     */
    fun removeAll()

    /**
     * 根据tag 移除视图
     * @param tag tag name
     */
    fun removeViewByTag(tag: String)


    /**
     * 关联根View
     */
    fun attach(activity: Activity?)

    /**
     * 隐藏
     */
    fun hideAll()

    fun onActivityPaused(activity: Activity?)

    fun onActivityStopped(activity: Activity?)

    fun onActivityDestroyed(activity: Activity?)

    fun init()

    fun showIntent(dokitIntent: DokitIntent)
}
