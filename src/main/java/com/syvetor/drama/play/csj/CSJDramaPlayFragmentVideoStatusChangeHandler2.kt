/*
 * Each call builds a new Handler on the main looper, so posted work runs on the UI thread.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

object CSJDramaPlayFragmentVideoStatusChangeHandler2 : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
