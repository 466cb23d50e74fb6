/*
 * Creates a new Handler tied to the main thread's looper on every invocation.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

object DramaInnerBuyLoadingV2DialogHandler : Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
