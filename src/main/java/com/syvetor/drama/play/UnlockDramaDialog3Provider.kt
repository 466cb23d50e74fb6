/*
 * Zero-argument factory function that creates a fresh UnlockDramaDialog3 for the held activity on
 * each invoke.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

internal class UnlockDramaDialog3Provider(
    private val activity: DramaPlayActivity
) : Lambda<UnlockDramaDialog3>(0), (() -> UnlockDramaDialog3) {
    override fun invoke(): UnlockDramaDialog3 {
        return UnlockDramaDialog3(activity)
    }
}
