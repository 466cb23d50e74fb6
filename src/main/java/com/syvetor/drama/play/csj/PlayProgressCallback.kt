/*
 * Reports the fixed episode current through onEpisodeLocked on every call, without reading the
 * string.
 */
package com.syvetor.drama.play.csj

class PlayProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : ((String) -> Unit) {

    override fun invoke(p1: String) {
        fragment.dramaPlayCallBack?.onEpisodeLocked(current)
    }
}
