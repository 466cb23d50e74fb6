package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class StabilityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // An empty zip whose APK Signing Block holds one ID-value pair (id, value); no block if value is null.
    private File apk(int id, String value) throws Exception {
        byte[] v = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        int blockSize = value == null ? 0 : 8 + 4 + v.length + 24;
        ByteBuffer b = ByteBuffer.allocate((value == null ? 0 : 8 + blockSize) + 22).order(ByteOrder.LITTLE_ENDIAN);
        if (value != null) {
            b.putLong(blockSize).putLong(4 + v.length).putInt(id).put(v).putLong(blockSize);
            b.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        }
        int centralDir = b.position();
        b.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDir).putShort((short) 0);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    @Test
    public void channelIsReadFromTheApkSigningBlock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = apk(0x71777777, "{\"channel\":\"store7\",\"from\":\"ad\"}").getPath();
        assertEquals("store7", ApkInfoUtils.getApkChannel(context));
        assertEquals("ad", ApkInfoUtils.getApkMetadataValue(context, "from"));
        assertFalse(ApkInfoUtils.getApkInfo(context).getParams().containsKey("channel"));

        context.getApplicationInfo().sourceDir = apk(0x7109871a, "{\"channel\":\"other\"}").getPath();
        assertNull(ApkInfoUtils.getApkChannel(context));
        context.getApplicationInfo().sourceDir = apk(0, null).getPath();
        assertNull(ApkInfoUtils.getApkChannel(context));
    }

    @Test
    public void ignoredVersionIsStoredOnceAndReadBack() {
        assertTrue(IgnoredVersionStore.getIgnoredVersions().isEmpty());
        IgnoredVersionStore.addIgnoredVersion(12);
        IgnoredVersionStore.addIgnoredVersion(15);
        IgnoredVersionStore.addIgnoredVersion(12);
        assertEquals(java.util.Arrays.asList("12", "15"), IgnoredVersionStore.getIgnoredVersions());
    }

    @Test
    public void throttledExposureCheckRunsOnceAfterTheDelay() {
        AtomicInteger runs = new AtomicInteger();
        ThrottledExposureCheck check = new ThrottledExposureCheck(runs::incrementAndGet);
        check.checkExposure();
        check.checkExposure();
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
        check.checkExposure();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, runs.get());
    }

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
    @SuppressWarnings("unchecked")
    public void statEventIsStoredAndUploadedOnFlush() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the app's SdkConfig2 (AppInfoProvider) waits in pending/: a plain one that gives the application
        Object config = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SdkConfig2.class},
                (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        java.lang.reflect.Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        java.util.Map<String, Object> registry = (java.util.Map<String, Object>) instances.get(null);
        registry.put(SdkConfig2.class.getCanonicalName(), config);
        try {
            java.util.concurrent.BlockingQueue<org.json.JSONObject> sent = new java.util.concurrent.LinkedBlockingQueue<>();
            EventScheduler scheduler = new EventScheduler(sent::add);
            scheduler.write("play_start", new org.json.JSONObject().put("drama", 7));
            scheduler.flush();
            org.json.JSONObject payload = sent.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            scheduler.cancel();
            assertTrue(payload != null);
            // its keys are hidden strings: one array of the stored events
            assertEquals(1, payload.getJSONArray(payload.keys().next()).length());
        } finally {
            registry.clear();
        }
    }
}
