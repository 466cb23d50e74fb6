/*
 * Each call makes a new main-looper Handler, so work posted to it runs on the UI thread.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

val BalanceNumHandlerFactory: () -> Handler = { Handler(Looper.getMainLooper()) }
