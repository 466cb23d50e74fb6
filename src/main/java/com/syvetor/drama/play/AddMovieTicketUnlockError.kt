/*
 * Forwards a failed unlock request's message, the current index and the unlock episode to the
 * presenter's host. Unlike the other error callbacks, it has no caller callback to notify.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class AddMovieTicketUnlockError(val dramaItem: DramaItem, val unLockCurrent:Int, val presenter: DramaPlayPresenter, val current: Int) : (String) -> Unit{
    override fun invoke(errMessage: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketError(errMessage, current,episode)
    }
}
