/*
 * Returns a newly constructed Handler on Looper.getMainLooper(), so anything posted through it
 * runs on the main thread.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper
import kotlin.jvm.functions.Function0

object DramaInnerBuyFragmentBLoadingV2DialogNoADHandler2 : Function0<Handler> {
    override fun invoke(): Handler {
       return Handler(Looper.getMainLooper())
    }
}
