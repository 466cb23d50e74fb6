/*
 * Opens the inner buy page with the new-user flag. On a UserGroupTestManager bucket match, only
 * new users go there; otherwise every user goes.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager

class InnerBuyPageResultCallback (private val presenter: DramaMainPresenter) : (Boolean) -> Unit{
    override fun invoke(isNewUser: Boolean) {
        if(UserGroupTestManager.instance.isBucketMatch()){
            if(isNewUser){
                presenter.view?.goToInnerBuyPage(isNewUser)
            }
        }else {
            presenter.view?.goToInnerBuyPage(isNewUser)
        }
    }
}
