/*
 * Gives every ad and playback callback an empty default, so a subclass overrides only the events
 * it needs. isEpisodeBlocked answers false unless overridden. showAdIfNeeded receives a
 * RewardArrivedListener that an implementation can call back through.
 */
package unnamed

abstract class DramaAdListener {
    open fun onVideoOver(data: Map<String, Any>?) {}
    open fun onVideoPause(data: Map<String, Any>?) {}
    open fun onRequestStart(data: Map<String, Any>?) {}
    open fun onClose() {}
    open fun onRequestSuccess(data: List<Map<String, Any>>?) {}
    open fun showAdIfNeeded(
        scriptInfo: ScriptInfo?,
        listener: RewardArrivedListener?,
        data: Map<String, Any>?,
    ) {
    }

    open fun onRequestFail(code: Int, message: String?, data: Map<String, Any>?) {}
    open fun onVideoPlay(data: Map<String, Any>?) {}
    open fun onVideoCompletion(data: Map<String, Any>?) {}
    open fun onPageChange(position: Int, data: Map<String, Any>?) {}
    open fun onVideoContinue(data: Map<String, Any>?) {}
    open fun isEpisodeBlocked(
        scriptInfo: ScriptInfo?,
        index: Int,
        data: Map<String, Any>?
    ): Boolean {
        return false
    }

    open fun onSeekTo(
        position: Int,
        time: Long
    ) {

    }

    /**
     * A single-method callback that is passed into showAdIfNeeded.
     */
    interface RewardArrivedListener {
        fun onDramaRewardArrived()
    }
}
