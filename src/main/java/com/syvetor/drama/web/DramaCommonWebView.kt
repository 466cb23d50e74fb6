/*
 * Holds one lazily created FloatWindow2 shared through the companion object.
 */
package com.syvetor.drama.web

import com.syvetor.drama.windows.FloatWindow2

class DramaCommonWebView {

    companion object {
        val floatWindow by lazy {
            FloatWindow2()
        }
    }
}
