/*
 * Pairs a ViewExposureManager with one reusable check Runnable and a strategy deciding when it
 * fires. updateStrategy replaces the strategy, and every strategy shares that Runnable.
 */
package unnamed

import com.bytedance.applog.exposure.ViewExposureManager
import com.bytedance.bdtracker.p0

/**
 * 曝光辅助类
 */
class ExposureHelper(@JvmField val exposureManager: ViewExposureManager) {

    @JvmField
    val exposureCheck = object : Runnable {
        override fun run() {
            // When ll1l11l returns null, no check runs.
            val activity = exposureManager.ll1l11l()
            if (activity != null) {
                exposureManager.lIii1i(activity)
            }
        }
    }

    /**
     * 当前处理策略
     */
    @JvmField
    var strategy: ExposureStrategy = ImmediateExposureStrategy(exposureCheck)

    fun updateStrategy(checkType: p0?){
        // Only THROTTLE selects the delayed strategy, and null or any other value falls back to
        // the immediate one.
        strategy = when (checkType) {
            p0.THROTTLE -> ThrottledExposureCheck(exposureCheck)
            else -> ImmediateExposureStrategy(exposureCheck)
        }
    }

}
