package com.syvetor.drama.play

import unnamed.EarnProgressResult

class EarnProgressRedEnvelopeCallback(
    private val presenter: DramaPlayPresenter
) : Function1<EarnProgressResult?, Unit> {
    override fun invoke(result: EarnProgressResult?) {
        result?.apply {
            val progress = progress
            val radarRedpack = radarRedpack
            if (progress != null) {
                presenter.getHost()?.applyProgressRedpackBean(progress)
            } else if (radarRedpack != null) {
                presenter.getHost()?.applyRadarRedpackBean(radarRedpack)
            }
        }

    }
}
