/*
 * A shared Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.syvetor.drama.datacenter

/**
 * 剧集索引记忆
 */
object DramaIndexCacheCallback : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {

    }

}
