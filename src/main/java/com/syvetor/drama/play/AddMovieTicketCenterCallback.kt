/*
 * Takes the user's balance info and builds an unlock ticket request for the drama. It sends the
 * request through DataCenter with a success handler and an error handler built from the same
 * drama, indexes and presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.TicketRequest
import unnamed.UserInfo3

class AddMovieTicketCenterCallback(val dramaItem: DramaItem, val unLockCurrent:Int, val presenter: DramaPlayPresenter, val current: Int) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // This is the balance read before the request, and the success handler checks the withdraw
        // thresholds against it.
        val curBalance = balanceInfo.balance
        val ticketRequest = TicketRequest().apply {
            this.dramaId = dramaItem.dramaId.toString()
            this.unlockIndex = unLockCurrent
            // A drama with no episode list sends a count of 0 instead of failing.
            this.episodeCount = dramaItem.episodes?.size ?: 0
        }
        DataCenter.getInstance().sendDramaRequest(dramaItem, ticketRequest, AddMovieTicketUnlockSuccess(presenter, curBalance, dramaItem, unLockCurrent, current), AddMovieTicketUnlockError(dramaItem, unLockCurrent, presenter, current))
    }
}
