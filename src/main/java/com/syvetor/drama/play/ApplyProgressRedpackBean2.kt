/*
 * Plays a red-envelope ad for one progress entry's episode through the presenter, showing a
 * loading animation until a result arrives. A non-null result string is handed to the caller's
 * callback and tracked as a floating red-packet event. A null result instead shows a loading
 * message for one second. A task-status event is posted after either outcome.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.RedpackProgress
import unnamed.StringDecoder
import unnamed.TaskStatus

class ApplyProgressRedpackBean2(private val owner: DramaPlayActivity, private val progressRedpackBean: RedpackProgress) : ((String) -> Unit) -> Unit {
    override fun invoke(callback: (String) -> Unit) {
        owner.showLoadingWithAni()
        (owner.presenter as DramaPlayPresenter).watchRedEnvelopeAd(progressRedpackBean.episodeNo, -2, {
            owner.hideLoading()
        }, {
            if (it != null) {
                owner.hideLoading()
                callback.invoke(it)
                AnalyticsTracker.trackFloatingRedpacket(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
            } else {
                // No result: show the loading text for a second, then hide it
                owner.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Clearing pending callbacks first stops an earlier delayed hide from closing this
                // new message early.
                owner.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                owner.loadingV2DialogNoADHandler.postDelayed({
                    owner.hideLoading()
                }, 1000L)
            }
            EventBus.getDefault().post(TaskStatus(0))
        })
    }
}
