/*
 * Builds a Runnable that logs a trace tagged with the activity's class name and then, if the
 * activity is still alive, records a popup analytics event from its drama and module fields, posts
 * TaskStatus(0) on the default EventBus, and shows its upLevelDramaDialog.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import org.greenrobot.eventbus.EventBus

import unnamed.Logger
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.TaskStatus

internal class UpLevelDramaDialogRunnableProvider(
    private val activity: DramaPlayActivity
) : Lambda<Runnable>(0), (() -> Runnable) {
    override fun invoke(): Runnable {
        return Runnable {
            Logger.logTrace(
                activity.javaClass.simpleName,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // The trace above runs even for a destroyed activity, while every step after this
            // check is skipped.
            if (activity.isDestroyed) {
                return@Runnable
            }
            AnalyticsTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            EventBus.getDefault()
                .post(TaskStatus(0))
            activity.upLevelDramaDialog.show()
        }
    }
}
