/*
 * Ad callback for the play screen: closing the ad posts TaskStatus(1) on EventBus, and a video
 * start calls the presenter's preloadAOnPause with the activity.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AdCallbackAdapter
import unnamed.TaskStatus

class PresenterCallback(private val activity: DramaPlayActivity) : AdCallbackAdapter() {
    override fun onClose() {
        super.onClose()
        EventBus.getDefault().post(TaskStatus(1))
    }

    override fun onVideoStart() {
        super.onVideoStart()
        activity.presenter.preloadAOnPause(activity)
    }

}
