package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Environment;
import android.util.Log;

import com.github.anrwatchdog.ANRError;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Crash and ANR handling (job 39) as the app's start installs it (StartupTask): CrashReporter2 over CrashHandler
 * over the handler that was there (the system's on a device; here one that records), and the ANR watchdog, which
 * reports to CrashReporter2; and the heap dump command. A report is seen in the line that CrashReporter2 logs with
 * the file that it saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StabilityTest {
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler appHandler;

    @Before
    public void startOverARecordingHandler() throws Exception {
        // the start's black box request answers on a thread of its own: it is done before the handlers are looked at
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("tdrisk")) thread.join(5000);
        }
        appHandler = Thread.getDefaultUncaughtExceptionHandler();
        stopWatchdogs();
        forgetReportDir();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        new StartupTask().run();
    }

    /** Gives back the app's handler and lets the reporter find its report folder anew (it keeps the first one). */
    @After
    public void restore() throws Exception {
        stopWatchdogs();
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        forgetReportDir();
    }

    private static void forgetReportDir() throws Exception {
        Field reportDir = CrashReporter2.class.getDeclaredField("reportDir");
        reportDir.setAccessible(true);
        reportDir.set(CrashReporter2.getInstance(), null);
    }

    private static void stopWatchdogs() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnrWatchdog) thread.interrupt();
        }
    }

    private static boolean reported() {
        String reporter = " (" + CrashReporter2.getInstance() + ")";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO && item.msg.endsWith(reporter)) return true;
        }
        return false;
    }

    @Test
    public void anUncaughtExceptionReachesCrashReporter2ThenTheHandlerBeforeIt() throws Exception {
        // the app's own start installed the crash reporter last
        assertSame(CrashReporter2.getInstance(), appHandler);
        assertSame(CrashReporter2.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        RuntimeException boom = new RuntimeException("boom");
        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        thread.join(5000);
        assertTrue(reported());
        // the report folder and file names are hidden strings: the file lands beside the external storage folder
        // (its text is written in a charset named by a hidden string, so it stays empty here)
        File external = Environment.getExternalStorageDirectory();
        assertTrue(external.getParentFile().listFiles(f -> f.isFile() && f.getName().startsWith(external.getName())).length > 0);
        assertTrue(crashes.contains(boom));
        // the reporter gave the default back to the handler that it replaced, CrashHandler, which set the launch
        // page to start again and handed the crash on to the handler before it
        assertNotSame(CrashReporter2.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aBlockedMainThreadIsReportedByTheWatchdog() throws Exception {
        // this test's thread is the main thread: while it waits here, the watchdog's tick never runs, and after its
        // timeout (5 s) the watchdog hands an ANRError to the crash reporter; nothing crashes
        long end = System.currentTimeMillis() + 12_000;
        while (!reported() && System.currentTimeMillis() < end) Thread.sleep(100);
        assertTrue(reported());
        assertTrue(crashes.isEmpty());
    }

    @Test
    public void aWatchdogAskedForAllThreadsReportsMoreThanTheMainThread() throws Exception {
        // the main thread waits here, so the watchdog's tick never runs and it reports after its timeout
        List<ANRError> errors = new CopyOnWriteArrayList<>();
        AnrWatchdog watchdog = new AnrWatchdog(50).setReportAllThreads().setAnrListener(errors::add);
        watchdog.start();
        long end = System.currentTimeMillis() + 5_000;
        while (errors.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20);
        watchdog.interrupt();
        assertFalse(errors.isEmpty());
        // the report is a chain of causes, one for each thread
        assertNotNull(errors.get(0).getCause().getCause());
    }

    @Test
    public void aHeapDumpCommandIsTakenAtMostOnceInFiveMinutes() throws Exception {
        HprofDumpTask task = new HprofDumpTask();
        CloudMessage command = new CloudMessage();
        command.params = "{}";
        command.commandId = "1";

        assertTrue(task.handle(command));
        assertFalse(task.handle(command));
    }
}
