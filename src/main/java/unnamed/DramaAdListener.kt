package unnamed

abstract class DramaAdListener {
    open fun onAdLoadSuccess(data: Map<String, Any>?) {}
    open fun onAdLoadFailed(data: Map<String, Any>?) {}
    open fun onAdShown(data: Map<String, Any>?) {}
    open fun onAdClosed() {}
    open fun onAdListLoaded(data: List<Map<String, Any>>?) {}
    open fun onAdEvent(
        scriptInfo: ScriptInfo?,
        listener: RewardArrivedListener?,
        data: Map<String, Any>?,
    ) {
    }

    open fun onAdError(code: Int, message: String?, data: Map<String, Any>?) {}
    open fun onAdClicked(data: Map<String, Any>?) {}
    open fun onAdReward(data: Map<String, Any>?) {}
    open fun onAdProgress(cur: Int, data: Map<String, Any>?) {}
    open fun onAdSkipped(data: Map<String, Any>?) {}
    open fun shouldInterceptAd(
        scriptInfo: ScriptInfo?,
        adType: Int,
        data: Map<String, Any>?
    ): Boolean {
        return false
    }

    open fun onAdTimeUpdate(
        now: Int,
        adEndTime: Long
    ) {

    }

    interface RewardArrivedListener {
        fun onDramaRewardArrived()
    }
}
