/*
 * Throttles exposure checks: a call with no check pending posts checkTask to run 500 ms later, and
 * calls during that wait are ignored.
 */
package unnamed

/**
 * 定时回调曝光检查策略
 */
class ThrottledExposureCheck(@JvmField val checkTask: Runnable) : ExposureStrategy() {

    /**
     * 曝光检查是否归位
     */
    @Volatile
    @JvmField
    var ready = true

    override fun checkExposure() {
        if (ready) {
            ready = false
            handler.removeCallbacks(checkTask)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    checkTask.run()
                    // Calls at 0, 200 and 400 ms therefore give one check at 500 ms, and a call at
                    // 600 ms arms the next one.
                    ready = true
                }
            },
            500)
        }
    }
}
