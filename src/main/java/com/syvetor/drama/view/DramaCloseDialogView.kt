/*
 * Shows an OK/Cancel alert that runs the given action on OK, with at most one alert up at a time.
 */
package com.syvetor.drama.view

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * 关闭确认框：确认后执行传入的动作，取消则留在当前页
 */
class DramaCloseDialogView(private val context: Context) {

    private var dialog: AlertDialog? = null

    fun showWithAction(action: Runnable) {
        // A second call while the dialog is up does nothing, so its action is dropped, not queued.
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(context)
            .setPositiveButton(android.R.string.ok) { _, _ -> action.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The ad was skipped: the pending close confirmation goes away. */
    fun onAdSkipped() {
        // Does nothing when no dialog was ever shown.
        dialog?.dismiss()
    }
}
