/*
 * Inverts the Boolean it receives before passing it on, so true becomes false and false becomes
 * true.
 */
package com.syvetor.drama.datacenter

/**
 * 将结果取反后回调
 */
class WeakNoYipCallback(
    private val callback: (isSlowNetwork: Boolean) -> Unit,

    ) : (Boolean) -> Unit {

    override fun invoke(p0: Boolean) {
        if (p0) {
            callback.invoke(false)
        }else{
            callback.invoke(true)
        }

    }
}
