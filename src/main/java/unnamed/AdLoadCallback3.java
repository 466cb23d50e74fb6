/*
 * Extends AdListener2 with success, ready and failure callbacks; success and failure both receive
 * an AdInfo4.
 */
package unnamed;

public interface AdLoadCallback3 extends AdListener2 {

    /**
     * 广告请求成功
     */
    void onSuccess(AdInfo4 adInfo);

    /**
     * 原生广告准备好在视图中展示
     */
    void onReady(AdEvent event);

    /**
     * 广告请求失败。
     */
    void onFailure(AdInfo4 event);

}
