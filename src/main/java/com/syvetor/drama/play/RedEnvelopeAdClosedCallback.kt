/*
 * Forwards the message from a closed ad to the wrapped watch function, but only while the
 * presenter still has a host attached.
 */
package com.syvetor.drama.play

class RedEnvelopeAdClosedCallback(
    private val presenter: DramaPlayPresenter,
    private val watchRedEnvelopeAdFunction: Function1<in String?, Unit>
) : Function1<String?, Unit> {

    override fun invoke(msg: String?): Unit {
        if (presenter.host != null) {
            watchRedEnvelopeAdFunction(msg)
        }
        return Unit
    }
}
