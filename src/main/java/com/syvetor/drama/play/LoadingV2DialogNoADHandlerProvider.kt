/*
 * Each invocation returns a new Handler that posts to the main looper.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object LoadingV2DialogNoADHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
