/*
 * Exposes a static facade of debug-kit entry points for Java and Kotlin callers, in which every
 * method body is empty: nothing is stored, registered or shown, and calls may be made in any order
 * or repeatedly.
 */
package unnamed

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.didichuxing.doraemonkit.kit.network.okhttp.interceptor.DokitExtInterceptor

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
    fun initWithList(app: Application, listKits: List<AbstractKit>) {
    }

    @JvmStatic
    fun initKits(app: Application, listKits: List<AbstractKit>, productId: String) {
    }

    @JvmStatic
    fun initWithMap(app: Application, mapKits: LinkedHashMap<String, List<AbstractKit>>) {
    }

    @JvmStatic
    fun initWithMapAndId(app: Application, mapKits: LinkedHashMap<String, List<AbstractKit>>, productId: String) {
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

    /**
     * Always reports false, since enable and setDebug record nothing.
     */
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
    fun addExtInterceptor(extInterceptorProxy: DokitExtInterceptor.DokitExtInterceptorProxy) {
    }

    /**
     * A null listener is accepted and, like any other value, ignored.
     */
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
