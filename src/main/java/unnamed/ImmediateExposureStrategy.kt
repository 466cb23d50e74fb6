/*
 * Runs the check task at once, on the calling thread, on every checkExposure call; nothing is
 * delayed or posted.
 */
package unnamed

/**
 * 立即执行曝光检查的策略
 */
class ImmediateExposureStrategy(@JvmField val checkTask: Runnable) : ExposureStrategy() {

    override fun checkExposure() {
        checkTask.run()
    }
}
