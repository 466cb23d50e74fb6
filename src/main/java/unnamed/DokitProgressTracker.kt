/*
 * Loads one ad, takes its eCPM and hands that value to a registered callback, whichever of the two
 * arrives first. startLoading builds an AdLoader3 whose listener calls updateEcpm with the debug
 * override when debug mode supplies one, otherwise the loaded ad's ecpm, or 0.0 on error or
 * missing info. updateEcpm and setCallback share a lock, so a callback set before the value is
 * stored is invoked by updateEcpm, while one set afterwards is invoked at once with the stored
 * value.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class DokitProgressTracker private constructor() {
    private var loader: AdLoader3? = null
    private var adEcpm = 0.0
    private var callback: ((Double) -> Unit)? = null
    /**
     * Once set it stays true; later updateEcpm calls overwrite adEcpm and invoke the stored
     * callback again.
     */
    private var hasValue = AtomicBoolean(false)
    private val lock = Any()

    object InstanceHolder {
        val value = DokitProgressTracker()
    }

    fun startLoading(context: Context, adName: String) {
        val state = DramaViewState()
        state.context = context
        state.title = adName

        loader = AdLoader3(state)

        loader!!.setAdListener(object : AdCallbackAdapter() {
            override fun onLoaded() {
                super.onLoaded()
                if (DebugConfig.isDebug()) {
                    val ecpm = DramaDebug.getEcpm()
                    // An empty debug value falls through to the loaded ad's own eCPM.
                    if (ecpm.isNotEmpty()) {
                        updateEcpm(ecpm.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ecpm.toDouble()}"
                        return
                    }
                }
                val adInfo = loader?.getAdInfo()
                updateEcpm(adInfo?.ecpm ?: 0.0)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$adEcpm"
            }

            override fun onError(s: String?) {
                super.onError(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$s"
                updateEcpm(0.0)
            }
        })

        loader!!.loadWithTimeout(20000)
    }

    fun setCallback(newCallback: (Double) -> Unit) {
        synchronized(lock) {
            if (hasValue.get()) {
                newCallback(adEcpm)
            } else {
                callback = newCallback
            }
        }
    }

    fun updateEcpm(value: Double) {
        synchronized(lock) {
            adEcpm = value
            hasValue.set(true)
            callback?.invoke(adEcpm)
        }
    }

    /**
     * True when the code matches any of the seven test-group checks; evaluation stops at the first
     * match.
     */
    fun isFeatureEnabled(code: Int): Boolean {
        return UserUtil.isTestGroupCode4(code) ||
                UserUtil.isTestGroupCode9(code) ||
                UserUtil.isTestGroupCode13(code) ||
                UserUtil.isExtraTestGroupCode(code) ||
                UserUtil.isTestGroupCode12(code) ||
                UserUtil.isTestGroupCode10(code) ||
                UserUtil.isTestGroupCode14(code)
    }

    companion object {
        val instance: DokitProgressTracker = InstanceHolder.value
    }
}
