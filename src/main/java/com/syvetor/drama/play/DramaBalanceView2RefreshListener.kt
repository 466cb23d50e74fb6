/*
 * Function object that refreshes the given DramaBalanceView2 on each call, ignoring the user info
 * passed in, even when it is null.
 */
package com.syvetor.drama.play

import unnamed.UserInfo2

class DramaBalanceView2RefreshListener(private val view: DramaBalanceView2) : (UserInfo2?) -> Unit {

    override fun invoke(userInfo: UserInfo2?) {
        view.refresh()
    }
}
