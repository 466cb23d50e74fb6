/*
 * Checks new-user status through UserUtil, for non-VIP users only, and passes the answer to
 * InnerBuyPageResultCallback.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class InnerBuyPageCallback (private val presenter: DramaMainPresenter) : (Boolean) -> Unit{
    override fun invoke(isVip: Boolean) {
        if(!isVip){
            UserUtil.isNewUser(InnerBuyPageResultCallback(presenter))
        }
    }
}
