/*
 * Hides the play screen's loading indicator each time it is invoked, ignoring the Boolean it
 * receives.
 */
package com.syvetor.drama.play


internal class KPUnlockHideLoadingCallback(
    private val activity: DramaPlayActivity
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        activity.hideLoading()
    }
}
