/*
 * Reports a quit event with the play screen's drama item, module name, module order and search
 * keywords whenever the app goes to the background; foreground changes are ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class AppStatusListener(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        AnalyticsTracker.trackQuitState(
            this.activity.dramaItem,
            this.activity.moduleName,
            this.activity.moduleOrder,
            this.activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
