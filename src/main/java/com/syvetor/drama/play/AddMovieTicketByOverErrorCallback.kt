/*
 * Error handler for the over-ad ticket add that ignores the failure message.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

internal object AddMovieTicketByOverErrorCallback : Lambda<Unit>(1), kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(p1: String) {
        // 失败时不做处理
    }
}
