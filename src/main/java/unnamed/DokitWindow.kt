package unnamed

import android.app.Activity
import org.json.JSONObject

/**
 * 可显示窗口
 */
interface DokitWindow {
    /**
     * 关联到根view
     * @param rootView rootView
     */
    fun onAttach(rootView: Activity)

    /**
     * onDetach
     * @param rootView Activity
     */
    fun onDetach(rootView: Activity)

    /**
     * 显示窗口
     */
    fun show(activity: Activity)

    /**
     * 隐藏窗口
     */
    fun hide()

    /**
     * 消失
     */
    fun dismiss()

    /**
     * 是否正在显示
     * @return boolean
     */
    val isShowing: Boolean

    /**
     * 显示并设置tag
     * @param rootView Activity
     * @param tag tag
     */
    fun showWithTag(rootView: Activity, tag: String)

    /**
     * 在该activity中是否可以显示
     * @param rootView activity
     * @return boolean
     */
    fun canShowIn(rootView: Activity): Boolean

    /**
     * 设置tag
     * @param tag
     */
    fun setTag(tag: String)

    /**
     * 更新数据
     * @param data data
     */
    fun updateData(rootView: Activity, data: JSONObject?)

    fun setTitle(title: String)

    fun setInfo(leftImageId: Int, rightImageId: Int, info: String)
}
