/*
 * Each call returns a new Handler bound to the main looper.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

val NoFullTipHandlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
