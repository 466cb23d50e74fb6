package com.syvetor.drama.web

import com.syvetor.drama.windows.FloatWindow2
import unnamed.DokitWindow

class DramaCommonWebView {

    companion object {
        val floatWindow = lazy {
            FloatWindow2()
        }

        val FloatWindow: DokitWindow
            get() = floatWindow.value
    }
}
