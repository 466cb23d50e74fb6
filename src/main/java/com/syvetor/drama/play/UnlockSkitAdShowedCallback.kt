/*
 * Reacts to an unlock ad being shown by putting a large centred tip over the host activity, for
 * chosen result codes and test groups of the current episode. Code 5 needs the 2001 group, code 4
 * needs the presenter's any-user-group check, and code 1 needs group 1102, 1103 or 1104. Every
 * branch also requires an attached host, and all other codes do nothing. The presenter's shared
 * cancelToastAction is what each branch schedules to clear the tip.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.ToastUtils2

class UnlockSkitAdShowedCallback(
    private val presenter: DramaPlayPresenter
    ) : Function1<Int, Unit> {

    // Each branch cancels any pending toast, shows the tip, then cancels it again after three seconds.
    override fun invoke(code: Int): Unit {
        if (code == 5) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            // Here the host null check sits in the same condition, while codes 4 and 1 test it in
            // a nested if. The effect is the same.
            if (UserUtil.isTestGroupCode2001(currentEpisode) && presenter.host != null) {
                MainThreadRunner.post(presenter.cancelToastAction)
                ToastUtils2.showBigTextViewCenter(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                MainThreadRunner.postDelayed(presenter.cancelToastAction, 3000L)
            }
        } else if (code == 4) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            if (presenter.isInAnyUserGroup(currentEpisode)) {
                if (presenter.host != null) {
                    MainThreadRunner.post(presenter.cancelToastAction)
                    ToastUtils2.showBigTextViewCenter(
                        presenter.host?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    MainThreadRunner.postDelayed(presenter.cancelToastAction, 3000L)
                }
            }
        } else if (code == 1) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            // Group 1005, which the pause ad callback accepts, is not part of this check.
            if (UserUtil.isTestGroupCode1102(currentEpisode) ||
                UserUtil.isTestGroupCode1103(currentEpisode) ||
                UserUtil.isTestGroupCode1104(currentEpisode)) {
                if (presenter.host != null) {
                    MainThreadRunner.post(presenter.cancelToastAction)
                    ToastUtils2.showBigTextViewCenter(
                        presenter.host?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    MainThreadRunner.postDelayed(presenter.cancelToastAction, 3000L)
                }
            }
        }
        return Unit
    }
}
