package unnamed

import android.app.Application

/**
 * DoKit SDK 门面 (空实现)
 *
 * 所有调试套件相关 API 均为空操作，不产生任何实际效果。
 */
object DoKitSdk {

    @JvmStatic
    fun attach(app: Application) {
    }

    @JvmStatic
    fun init(app: Application, productId: String) {
    }

    @JvmStatic
    fun initWithList(app: Application, listKits: List<DokitKit>) {
    }

    @JvmStatic
    fun initKits(app: Application, listKits: List<DokitKit>, productId: String) {
    }

    @JvmStatic
    fun initWithMap(app: Application, mapKits: LinkedHashMap<String, List<DokitKit>>) {
    }

    @JvmStatic
    fun initWithMapAndId(app: Application, mapKits: LinkedHashMap<String, List<DokitKit>>, productId: String) {
    }

    @JvmStatic
    fun setPort(port: Int) {
    }

    @JvmStatic
    fun enable() {
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
    }

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun setCallback(callback: DokitCallback) {
    }

    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun show() {
    }

    @JvmStatic
    fun openPanel() {
    }

    @JvmStatic
    fun addInterceptor(interceptor: EventTracker5) {
    }

    @JvmStatic
    fun addExtInterceptor(extInterceptorProxy: ExtInterceptors.ExtInterceptorProxy) {
    }

    @JvmStatic
    fun setListener(callback: DokitListeners.Listener2?) {
    }

    @JvmStatic
    fun setParams(map: Map<String, String>) {
    }

    @JvmStatic
    fun setAlwaysShow(alwaysShow: Boolean) {
    }

    @JvmStatic
    fun clear() {
    }
}
