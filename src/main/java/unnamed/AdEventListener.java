package unnamed;

import java.util.Map;

/**
 * 说明: 广告事件监听器
 */
public interface AdEventListener {

    /**
     * 广告加载成功
     *
     * @param ext 参数
     */
    void onLoad(Map<String, Object> ext);

    /**
     * 广告显示成功
     *
     * @param ext 参数
     */
    void onShow(Map<String, Object> ext);

    /**
     * 广告加载/显示失败
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param ext  参数
     */
    void onError(int code, String msg, Map<String, Object> ext);

    /**
     * 广告点击事件
     *
     * @param ext 参数
     */
    void onClick(Map<String, Object> ext);

    /**
     * 广告关闭
     *
     * @param ext 参数
     */
    void onClose(Map<String, Object> ext);

    /**
     * 广告数据加载开始时
     *
     * @param ext 参数
     */
    void onStart(Map<String, Object> ext);

    /**
     * 广告 Activity 展示中
     *
     * @param ext 参数
     */
    void onResume(Map<String, Object> ext);

    /**
     * 广告 Activity 进入后台
     *
     * @param ext 参数
     */
    void onPause(Map<String, Object> ext);

    /**
     * 广告初始化完成
     *
     * @param ext 参数
     */
    void onInit(Map<String, Object> ext);

    /**
     * 广告 Activity 销毁
     *
     * @param ext 参数
     */
    void onDestroy(Map<String, Object> ext);
}
