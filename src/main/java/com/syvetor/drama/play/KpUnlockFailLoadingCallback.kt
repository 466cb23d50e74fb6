/*
 * Hides the activity's loading view, whatever value the flag has.
 */
package com.syvetor.drama.play

/**
 * 解锁回调：隐藏加载框
 */
class KpUnlockFailLoadingCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(isInLoading: Boolean) {
        activity.hideLoading()
    }
}
