/*
 * Same behaviour as RedPocketDialogCallback: only on success, a main-service post shows the
 * new-user red pocket dialog if the view exists; msg is unused.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

class RedPocketDialogFallbackCallback(
    private val presenter: DramaMainPresenter
) : (Boolean, Int) -> Unit {
    override operator fun invoke(success: Boolean, msg: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().post {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
