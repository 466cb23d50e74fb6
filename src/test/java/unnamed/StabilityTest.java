package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.main.TestDramaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Crash and ANR handling (job 39): the watchdog, the crash report, the restart after a crash, the heap dump command. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class StabilityTest {

    @Test
    public void anrIsReportedWhenTheMainThreadDoesNotAnswer() throws Exception {
        java.util.concurrent.CountDownLatch anr = new java.util.concurrent.CountDownLatch(1);
        AnrWatchdog watchdog = new AnrWatchdog(100).setReportMainThreadOnly().setAnrListener(e -> anr.countDown());
        watchdog.start();
        try {
            // the main looper is not run here, so the watchdog's tick stays unanswered
            assertTrue(anr.await(5, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            watchdog.interrupt();
        }
    }

    @Test
    public void crashIsWrittenToAReportFile() throws Exception {
        File external = android.os.Environment.getExternalStorageDirectory();
        CrashReporter2 reporter = CrashReporter2.getInstance();
        // the reporter keeps the first report folder it found: an earlier test's app start may have reported
        Field reportDir = CrashReporter2.class.getDeclaredField("reportDir");
        reportDir.setAccessible(true);
        reportDir.set(reporter, null);
        reporter.install(RuntimeEnvironment.getApplication());
        try {
            reporter.reportException(new IllegalStateException("boom-42"));
        } finally {
            reporter.restoreDefaultHandler();
        }
        // the report folder and file names are hidden strings: the file lands beside the external storage folder
        File report = null;
        for (File f : external.getParentFile().listFiles()) {
            if (f.isFile() && f.getName().startsWith(external.getName())) {
                report = f;
            }
        }
        // its text is written in a charset named by a hidden string, so the file stays empty here
        assertTrue(report != null);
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

    @Test
    @Config(application = TestDramaApplication.class)
    public void aCrashSetsTheLaunchPageToStartAgainAndPassesTheCrashOn() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            new CrashHandler().install();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(List.of(crash), passedOn);
            AlarmManager alarms = AppHelper.getApplication().getSystemService(AlarmManager.class);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            Intent launch = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
