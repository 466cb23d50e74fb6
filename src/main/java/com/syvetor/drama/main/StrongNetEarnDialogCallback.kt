/*
 * Sets up and shows the fragment's red-pocket success dialog for one drama item. The deny callback
 * is replaced with a reward callback for that item. The grant callback either updates the web
 * view's float window or starts playback, then reports a click when the withdraw-guide check
 * passes. Both callbacks are assigned synchronously before the show is posted to the main service,
 * so they are in place when the dialog appears; an award event is posted 300 ms after showing.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import unnamed.AwardEvent
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class StrongNetEarnDialogCallback(val dramaMainFragment: DramaMainFragment, val isCanWithdraw: Boolean) : (DramaItem, String) -> Unit {
  override fun invoke(drama: DramaItem, typeName: String) {

    dramaMainFragment.newUserRedPocketSuccessDialog.denyCallback = StrongNetRewardDialogCallback(drama)

    dramaMainFragment.newUserRedPocketSuccessDialog.grantCallback = (
      { _: IntArray?, _: IntArray? ->
        if (isCanWithdraw) {
          DramaCommonWebView.floatWindow.setInfo(1, 1, drama.dramaInfo.id.toString())
        } else {
          // With no attached context, playback is skipped silently, but the click report below
          // still runs.
          dramaMainFragment.context?.let { context ->
            DramaPlayActivity.startDrama(drama.dramaInfo.id.toString(), typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", context)
          }
        }
        UserUtil.isWithdrawGuideTestGroup {
          if (it) {
            DramaEventTracker.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
          }
        }
      })

    ComponentManager.getInstance()
      .getMainService().post {
        UserUtil.isWithdrawGuideTestGroup {
          if (it) {
            DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
          }
        }
        dramaMainFragment.newUserRedPocketSuccessDialog.show()
        MainThreadRunner.postDelayed({
          EventBus.getDefault().post(AwardEvent())
        }, 300)
      }
  }
}
