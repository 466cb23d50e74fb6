/*
 * Zero-argument factory function that creates a fresh UpLevelDramaDialog for the held activity on
 * each invoke.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

internal class UpLevelDramaDialogProvider(
    private val activity: DramaPlayActivity
) : Lambda<UpLevelDramaDialog>(0), (() -> UpLevelDramaDialog) {
    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
