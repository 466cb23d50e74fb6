/*
 * Handles the close choice on the weak-network success view: reports a click with no drama item,
 * flags the fragment to show its new-user tip later, opens withdraw, stops the view's animation,
 * then dismisses the view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.DramaEventTracker
import unnamed.StringDecoder

class WeakNetEarnCloseAction(
  private val dramaMainFragment: DramaMainFragment,
  private val newUserRedPocketSuccessView: NewUserRedPocketSuccessView,
) : () -> Unit {
  override fun invoke() {
    DramaEventTracker.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    dramaMainFragment.needShowNewUserTip = true
    DramaRouterPath.jumpToWithDraw(dramaMainFragment.activity, true)
    newUserRedPocketSuccessView.stopAnimation()
    dramaMainFragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
  }

}
