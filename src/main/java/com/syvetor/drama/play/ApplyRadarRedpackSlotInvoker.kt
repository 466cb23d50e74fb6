/*
 * Starts a red-envelope ad for the bean's activity id and the given slot after showing an animated
 * loading view. When the presenter answers, a missing id goes through a timed hint. A present id
 * hides loading and is handed to the caller's callback. Both branches then post TaskStatus(0) on
 * the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.RadarRedpackBean
import unnamed.StringDecoder
import unnamed.TaskStatus

@Suppress("FunctionName")
class ApplyRadarRedpackSlotInvoker(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpackBean
) : Function2<Int, Function1<String?, Unit>, Unit> {
    override fun invoke(
        slot: Int,
        callback: Function1<String?, Unit>
    ) {
        activity.showLoadingWithAni()
        activity.presenterOf<DramaPlayPresenter>().watchRedEnvelopeAd(
            radarRedpackBean.activityId,
            slot,
            RadarRedpackHideLoadingCallback(activity),
            { redPacketId ->
                if (redPacketId == null) {
                    // No red packet id: show a hint, then hide it after a second
                    activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Clearing every pending message on this handler first means an older
                    // one-second timer cannot close the new hint early.
                    activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                    activity.loadingV2DialogNoADHandler.postDelayed(
                        {
                            activity.hideLoading()
                        },
                        1000
                    )
                } else {
                    activity.hideLoading()
                    callback(redPacketId)
                }
                EventBus.getDefault().post(TaskStatus(0))
            }
        )
    }
}
