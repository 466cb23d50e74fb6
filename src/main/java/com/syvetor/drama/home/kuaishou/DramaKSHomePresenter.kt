/*
 * Fetches the balance from DataCenter and hands it to the attached view; once destroy clears the
 * view, results that arrive later are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.ComponentLifecycle
import unnamed.DramaKSHomeView

class DramaKSHomePresenter: ComponentLifecycle {

    var view: DramaKSHomeView? = null

    /**
     * 余额更新
     */
    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            view?.balanceInfoCallback(balanceInfo)
        }
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }
}
