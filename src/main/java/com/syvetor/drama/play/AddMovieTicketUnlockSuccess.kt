/*
 * Handles a successful DataCenter unlock. It runs the presenter's withdraw-threshold checks for
 * the current operate mode against the balance taken before the request, then tags the bean with
 * the drama and gives it to the host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class AddMovieTicketUnlockSuccess(val presenter: DramaPlayPresenter, val curBalance: Double, val dramaItem: DramaItem, val unLockCurrent:Int, val current: Int) : (MovieTicketBalanceBean) -> Unit{
    override fun invoke(movieTicket: MovieTicketBalanceBean) {
        // Real modes six and seven run both threshold checks. Cached try-out mode runs only the
        // single-threshold check, and any other mode runs neither.
        if (OperateModeUtil.getInstance().isRealModeSixth()||OperateModeUtil.getInstance().isRealModeSeventh()) {
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(curBalance)
        }else if (OperateModeUtil.getInstance().isCachedModeTryOut()){
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
        }
        movieTicket.profile = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketSuccess(movieTicket, current,episode)
    }
}
