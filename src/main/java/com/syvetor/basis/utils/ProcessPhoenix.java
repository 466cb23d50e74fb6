/*
 * Restarts the app by scheduling its launcher activity through AlarmManager and then, when asked,
 * ending the current process. scheduleRestart only arms the alarm, for code whose process is
 * ending anyway. restart arms the alarm and then kills the process itself, so the launch lands in
 * a fresh process.
 */
package com.syvetor.basis.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

/**
 * Brings the app back after a crash: its launch page is started again a moment later, in a new process.
 */
public final class ProcessPhoenix {

    /**
     * Gap between arming the alarm and the launch, measured on the elapsed-realtime clock.
     */
    private static final long RESTART_DELAY_MS = 500;

    private ProcessPhoenix() {
    }

    /** Sets the app's launch page to start again shortly; the crashed process still ends as it would. */
    public static void scheduleRestart(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launcher activity there is nothing to start, so no alarm is set.
        if (launch == null) return;
        // NEW_TASK lets the activity start outside any existing activity task, and CLEAR_TASK
        // drops the app's old task so the launch page comes up alone.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with CANCEL_CURRENT replaces an earlier pending intent of this kind
        // instead of reusing it, and IMMUTABLE stops the holder from altering it.
        PendingIntent pending = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device, so the launch can
        // wait until the device is awake.
        alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RESTART_DELAY_MS, pending);
    }

    /** Ends this process and starts the app's launch page again. */
    public static void restart(Context context) {
        // The alarm must be armed before the kill, since no code of this process runs afterwards.
        scheduleRestart(context);
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
