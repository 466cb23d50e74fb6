/*
 * Base for exposure-check strategies: a subclass decides when checkExposure runs, with a handler
 * on the main looper ready for posting.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * 曝光检查策略: 决定何时执行曝光检查
 */
abstract class ExposureStrategy {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    abstract fun checkExposure()
}
