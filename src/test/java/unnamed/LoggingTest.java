/*
 * Robolectric tests of logging: LogHelper2 writing lines to the package log file and to logcat
 * under an on/off filter of enabled log kinds, LogMessageHandler forwarding a LogScheduler entry
 * to alog and returning it to the pool, LoggerAdapter splitting long messages, and IntentFormatter
 * rendering an intent. The filter is static state shared across tests, so tearDown switches it off
 * after each one; the file tests poll or sleep before reading, since the lines may land later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ad.android.alog.Alog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Logging: the package's log file, the log lines to alog and logcat, the formatted intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingTest {

    /**
     * Turning the static filter off again keeps one test's setting from leaking into the next.
     */
    @After
    public void tearDown() {
        LogHelper2.setFilterEnabled(false);
    }

    @Test
    public void logLinesAskedForTheFileAreAddedToThePackageLogFile() throws Exception {
        // refresh() fills the storage paths from the application; packageDir is used as the path
        // of the log file itself.
        StorageConstants.StorageDirs.refresh(RuntimeEnvironment.getApplication());
        File log = new File(StorageConstants.StorageDirs.packageDir);
        LogHelper2.setFilterEnabled(true);
        // AD_LOAD's value is used as the log kind, which the test treats as one the filter lets
        // through.
        String enabledKind = com.talratra.guang.base.log.LogConfigE.AD_LOAD.getValue();

        LogHelper2.infoToFile(enabledKind, "first line", true);
        LogHelper2.errorToFile(enabledKind, "second line", true);

        String text = "";
        // Polls every 20 ms for up to 100 rounds (about 2 s) until the second line shows up,
        // reading the whole file as UTF-8 each time.
        for (int i = 0; i < 100 && !text.contains("second line"); i++) {
            Thread.sleep(20);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        // Each line is expected as the kind immediately followed by the message and a CRLF ending.
        assertTrue(text, text.contains(enabledKind + "first line\r\n"));
        assertTrue(text, text.contains(enabledKind + "second line\r\n"));
    }

    @Test
    public void aTagOfAnEnabledLogKindReachesLogcatWhileTheFilterIsOn() {
        LogHelper2.setFilterEnabled(true);
        // The tag only contains AD_SOURCE's value after an extra prefix, and the test still
        // expects it to pass the filter.
        String tag = "x" + com.talratra.guang.base.log.LogConfigE.AD_SOURCE.getValue();

        LogHelper2.warn(tag, "source picked");

        // ShadowLog captures logcat output under Robolectric, so the warning can be read back by
        // its tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        assertEquals(1, logs.size());
        assertEquals("source picked", logs.get(0).msg);
    }

    @Test
    public void nothingIsLoggedWhileTheFilterIsOffOrForTagsOfNoEnabledLogKind() throws Exception {
        StorageConstants.StorageDirs.refresh(RuntimeEnvironment.getApplication());
        File log = new File(StorageConstants.StorageDirs.packageDir);
        // The file is deleted first so that its presence afterwards could only come from the two
        // calls below.
        log.delete();

        // The first line is logged with the filter still off, the second with the filter on but
        // under the tag Log, which the test treats as no enabled kind; the 300 ms sleep gives any
        // pending write time to create the file.
        LogHelper2.infoToFile("Log", "while off", true);
        LogHelper2.setFilterEnabled(true);
        LogHelper2.infoToFile("Log", "held back", true);
        Thread.sleep(300);

        assertFalse(log.exists());
    }

    @Test
    public void aLogEntryIsWrittenToAlogWithItsThrowableAndGoesBackToThePool() {
        List<String> written = new ArrayList<>();
        // The alog logger is a static hook; this recorder keeps priority, tag, the first message
        // line and whether the throwable's text was appended.
        AlogHolder.logger = new Alog() {
            @Override
            public void lIii1i(int priority, String tag, String message, long startTime, long duration) {
                written.add(priority + "|" + tag + "|" + message.split("\n")[0] + "|" + message.contains("IllegalStateException: boom"));
            }
        };
        LogScheduler.LogEntry entry = new LogScheduler.LogEntry();
        entry.level = Log.ERROR;
        entry.tag = "ads";
        entry.msg = "load failed";
        entry.extra = new IllegalStateException("boom");

        // Message.obtain with what 1 and the entry as obj is handed straight to handleMessage, so
        // no looper run is needed; the logger is reset right after so later tests don't write into
        // the recorder.
        new LogMessageHandler(Looper.getMainLooper()).handleMessage(Message.obtain(null, 1, entry));
        AlogHolder.logger = null;

        // Log.ERROR is 6 in android.util.Log, yet the test expects alog to receive priority 4 for
        // this entry.
        assertEquals(List.of("4|ads|load failed|true"), written);
        // After the write the entry is cleared (msg null, startTime -1) and becomes the head of
        // the static pool for reuse.
        assertNull(entry.msg);
        assertEquals(-1L, entry.startTime);
        assertEquals(entry, LogScheduler.LogEntry.pool);
    }

    @Test
    public void loggerAdapterWritesLongMessagesInChunksUnderItsTag() {
        // No thread info and zero method lines leave only the message text, so the chunk lengths
        // can be checked exactly.
        LoggerFactory format = LoggerFactory.newBuilder().showThreadInfo(false).methodCount(0).tag("T").build();
        LoggerAdapter adapter = new LoggerAdapter(format);
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < 4500; i++) {
            message.append('x');
        }
        // The 4500 characters are expected as two logcat lines of 4000 and 500 under tag T.
        adapter.log(Log.INFO, null, message.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(2, logs.size());
        assertEquals(4000, logs.get(0).msg.length());
        assertEquals(500, logs.get(1).msg.length());
    }

    @Test
    public void intentFormatterShowsActionAndExtras() {
        // The expected text starts like Intent.toString() with the action, and shows extras in
        // JSON form, "k":3 for the int extra.
        Intent intent = new Intent("some.action").putExtra("k", 3);
        String text = new IntentFormatter().format(intent);
        assertTrue(text, text.startsWith("Intent { act=some.action"));
        assertTrue(text, text.contains("\"k\":3"));
    }
}
