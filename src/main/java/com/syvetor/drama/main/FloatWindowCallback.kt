/*
 * Handles a float-window result: a successful result of type 2 only runs decode calls, while any
 * failure or other type asks the presenter's view to show the float window.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class FloatWindowCallback(private val presenter: DramaMainPresenter) : Function2<Boolean, Int, Unit> {
    override operator fun invoke(success: Boolean, type: Int): Unit {
        if (success && type == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            presenter.view?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
