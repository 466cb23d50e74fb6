/*
 * Once the unlock ad has loaded, chooses how AdLoader3 presents it from the result code and the
 * current episode held by DataCenter. Code 5 chooses between a plain tip and a dialog tip through
 * the 2001 group check. Code 4 consults the presenter's any-user-group check. Any other code uses
 * the plain tip. The activity comes from the presenter's host, so it is null when no host is
 * attached.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdLoader3
import unnamed.StringDecoder

class UnlockSkitAdLoadedCallback(
    private val adLoader: AdLoader3,
    private val presenter: DramaPlayPresenter
    ) : Function1<Int, Unit> {

    override fun invoke(code: Int): Unit {
        if (code == 5) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            if (UserUtil.isTestGroupCode2001(currentEpisode)) {
                adLoader.showWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                // Only code 5 with a failing 2001 check reaches the dialog form.
                adLoader.showDialogWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        } else if (code == 4) {
            val currentEpisode = DataCenter.getInstance().currentEpisode
            if (presenter.isInAnyUserGroup(currentEpisode)) {
                adLoader.showWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                adLoader.showWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        } else {
            adLoader.showWithTip(
                presenter.host?.getActivity(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        return Unit
    }
}
