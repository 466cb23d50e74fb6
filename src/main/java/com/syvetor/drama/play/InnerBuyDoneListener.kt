/*
 * Connects an in-app purchase page back to episode unlocking. run registers this object on the
 * default EventBus and navigates through ARouter to a decoded path with one decoded string extra.
 * When InnerBuyPageDestroyEvent arrives, the handler dismisses the unlock dialog and unregisters.
 * It then grants or fails the episode reward according to DataCenter's withdrawable check.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DramaItem
import unnamed.InnerBuyPageDestroyEvent
import unnamed.StringDecoder
import unnamed.TaskStatus

@Suppress("FunctionName")
class InnerBuyDoneListener(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : Runnable {
    @Subscribe
    fun eventInnerBuyDone(dramaItem: InnerBuyPageDestroyEvent) {
        activity.unlockDramaDialog.callDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.getInstance().checkWithdrawable { success ->
            if (success) {
                activity.dramaRewardArrived(unLockEpisode, null)
            } else {
                EventBus.getDefault().post(TaskStatus(1))
                activity.dramaRewardArrivedFail(unLockEpisode)
            }
            // Red-packet scanning resumes after both outcomes.
            activity.resumeScanRedPacked()
        }
    }

    // Listens for the purchase result, then opens the purchase page
    override fun run() {
        // Registration happens before navigation so the opened page's destroy event cannot be
        // missed.
        if (!EventBus.getDefault().isRegistered(this@InnerBuyDoneListener)) {
            EventBus.getDefault().register(this@InnerBuyDoneListener)
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).navigation(activity)
    }
}
