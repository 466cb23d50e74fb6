/*
 * Routes an integer code to the fragment: the guide check if the code passes the test-group check,
 * otherwise the new-user tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class CloseOrGoHandler(private val dramaMainFragment: DramaMainFragment) : (Int) -> Unit {
  override fun invoke(code: Int) {
    if (UserUtil.isTestGroupCode8(code)) {
      dramaMainFragment.checkShowGuide()
    } else {
      dramaMainFragment.showNewUserTip(true)
    }
  }

}
