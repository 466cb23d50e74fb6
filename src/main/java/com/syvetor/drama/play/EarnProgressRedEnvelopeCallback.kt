/*
 * Passes a fetched remote config to the presenter's host as red-packet data.
 */
package com.syvetor.drama.play

import unnamed.RemoteConfig

class EarnProgressRedEnvelopeCallback(
    private val presenter: DramaPlayPresenter
) : Function1<RemoteConfig?, Unit> {
    override fun invoke(result: RemoteConfig?) {
        result?.apply {
            val progress = progress
            val radarRedpack = radarRedpack
            // Progress data wins when both are set. Radar data is applied only when progress is
            // null. A null result or a missing host changes nothing.
            if (progress != null) {
                presenter.getHost()?.applyProgressRedpackBean(progress)
            } else if (radarRedpack != null) {
                presenter.getHost()?.applyRadarRedpackBean(radarRedpack)
            }
        }

    }
}
