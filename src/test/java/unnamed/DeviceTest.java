/*
 * Checks device identity and environment helpers against the app start that Robolectric runs for
 * each test with DramaApplication. Covered are the OAID and black-box requests made at start, OAID
 * reads, the persistent id, foreground detection, media-store properties, sharing, permissions,
 * the query id, and the install channel read from the APK signing block. Much of this lives in
 * static fields and singletons, so tests reach them by reflection, and the @After method resets
 * the OAID, a cached preference and running AnrWatchdog threads. Robolectric shadows supply the
 * process list, granted permissions, package info and content-resolver streams.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.syvetor.main.DramaApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Device identity and risk (job 37) from the app's start (Robolectric makes DramaApplication): the persistent id,
 * the OAID and the risk SDK's black box that the SDK's start asks for (the MSA stand-in answers as a device without
 * the service), the OAID that the device info and the user group read, the query id, the install channel, the
 * granted permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /** Lets go of the OAID and the session flag that the tests set, and stops the start's ANR watchdog. */
    @After
    public void forgetTheOaid() {
        SdkCore.putOaid("");
        RuntimeEnvironment.getApplication().getSharedPreferences("app_cache_store", Context.MODE_PRIVATE).edit()
                .remove(StringDecoder.decode(new byte[]{}, new byte[]{})).commit();
        // The watchdog is found by its type among all live threads and interrupted, so one started
        // by this test's app start does not keep running into later tests.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnrWatchdog) thread.interrupt();
        }
    }

    /**
     * Returns the accessible static instance field; get(null) on it reads the singleton the app
     * start created.
     */
    private static Field oaidManager() throws Exception {
        Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }

    @Test
    public void theStartAsksForTheOaidAndTheBlackBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DramaApplication);
        // the start asked for the OAID and its answer was handled (reported), not left pending
        Object manager = oaidManager().get(null);
        assertNotNull(manager);
        // reported is private; true here, with a non-null manager, shows the start's OAID answer
        // was handled before the test body ran.
        Field reported = OaidManager.class.getDeclaredField("reported");
        reported.setAccessible(true);
        assertTrue(reported.getBoolean(manager));
        assertEquals(-1, OaidManager.requestStartTime);
        // a device without the service has no OAID: the device info reads an empty one from the SDK's store
        AppSettings.getInstance().enableFlag();
        assertEquals("", DeviceInfoHelper.getOaidValue(app));
        assertEquals("", DeviceInfoHelper.getOaidOrFallback(app));
        // With no OAID the user group is -1; the next test gets 15 for the OAID it puts.
        assertEquals(-1, KeywordMatcher.getUserGroup());
        // the black box is asked for on a background thread; the risk stand-in answers with none
        for (int i = 0; i < 100 && BlackBoxManager.directResult == null; i++) Thread.sleep(50);
        assertNotNull(BlackBoxManager.directResult);
        assertEquals("", BlackBoxManager.directResult.first);
        assertEquals(Integer.valueOf(BlackBoxManager.SOURCE_NETWORK), BlackBoxManager.directResult.second);
    }

    @Test
    public void theOaidThatAnAnswerKeepsIsTheOneThatTheDeviceInfoAndTheUserGroupRead() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().enableFlag();
        // The value put here is read back unchanged by both device-info calls.
        SdkCore.putOaid("a1b2c3d4e5f6789f");
        assertEquals("a1b2c3d4e5f6789f", DeviceInfoHelper.getOaidOrFallback(app));
        assertEquals("a1b2c3d4e5f6789f", DeviceInfoHelper.getOaidValue(app));
        assertEquals(15, KeywordMatcher.getUserGroup());
    }

    @Test
    public void aWaitingBlackBoxRequestIsAnsweredThoughALaterRequestEndedFirst() {
        // Cache time is set to 2000 ms, and the main looper is then advanced by the same 2 s, so
        // timed work posted by the requests comes due.
        BlackBoxManager.updateCacheTime(2000L);
        List<String> answers = new ArrayList<>();
        BlackBoxManager.requestBlackBox(answers::add);
        // The second request passes no listener; the first listener must still get exactly one
        // answer.
        BlackBoxManager.requestBlackBox(null);

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(""), answers);
    }

    @Test
    public void cachedDeviceInfoWithoutAContextIsEmpty() {
        // The cache is on only for this call and is switched off in finally, so other tests in the
        // same process read device info uncached.
        DeviceInfoHelper.setCacheEnabled(true);
        try {
            assertEquals(0, DeviceInfoHelper.buildDeviceInfo(null, false, false).length());
        } finally {
            DeviceInfoHelper.setCacheEnabled(false);
        }
    }

    @Test
    public void theAppIsNotInTheForegroundWhenTheSystemListsNoProcesses() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list means the app's own process cannot be found among running ones.
        Shadows.shadowOf(manager).setProcesses(new ArrayList<>());
        // the service's name is hidden: this context answers it with the activity manager
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return manager;
            }
        };

        assertFalse(AppSystemHelper.isAppForeground(context));
    }

    @Test
    public void persistentIdIsMadeOnceAndKept() {
        String id = AppHelper.getPersistentId();

        // At least 18 decimal digits; a second call returns the same string, so the first value is
        // kept.
        assertTrue(id.matches("\\d{18,}"));
        assertEquals(id, AppHelper.getPersistentId());
    }

    /** The media store's image records: as many rows (ids 1, 2 ...) as were inserted; the test gives their files. */
    public static class MediaRecords extends ContentProvider {
        /**
         * Number of records and also the last id handed out; insert raises it first, so from 0 the
         * first insert returns id 1.
         */
        int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and order are ignored: the cursor has one _id column with rows
            // 1..count, e.g. count 1 gives one row with id 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (long id = 1; id <= count; id++) cursor.addRow(new Object[]{id});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void puttingAKeyKeepsTheOtherKeysOfTheMediaStoreRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a debug build that asks for the store's permission (its name is hidden) and was granted it
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Package info is edited in place through the shadow's mutable copy, so the app reads
        // itself as a debug build that requested and holds the permission.
        info.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        info.requestedPermissions = new String[]{""};
        Shadows.shadowOf(app).grantPermissions("");
        // one record that holds two keys; its file is cut to nothing when it is opened for writing
        Robolectric.setupContentProvider(MediaRecords.class, MediaStore.AUTHORITY).count = 1;
        File file = new File(app.getCacheDir(), "record");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO-8859-1 is the encoding Properties.load(InputStream) reads, so both keys parse
            // back as written.
            out.write("a=1\nc=2\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // The resolver opens record 1 through these suppliers; the output one opens the file
        // without append, which truncates it, so put must write back every key.
        Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Shadows.shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        Field instance = MediaStoreProps.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The singleton is cleared so getInstance builds a new one against this test's resolver
        // and provider; the previous instance is restored in finally even if put throws.
        Object before = instance.get(null);
        instance.set(null, null);
        try {
            MediaStoreProps.getInstance().put("c", "3");
        } finally {
            instance.set(null, before);
        }

        Properties kept = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            kept.load(in);
        }
        // a keeps 1 and c changes from 2 to 3; a missing a would show the rewrite lost the other
        // keys. Properties is a Map, so it compares with Map.of entry by entry.
        assertEquals(Map.of("a", "1", "c", "3"), kept);
    }

    @Test
    public void sharingTextStartsTheChooserInANewTaskFromTheApplication() {
        // No context is passed, and the chooser is started from the application; Android requires
        // FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context, which the flag check
        // confirms.
        AppHelper.shareText("subject", "text");

        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void permissionCheckFollowsWhatTheSystemGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Asserted first, so the checks below run in a non-debug build, where the camera
        // permission starts ungranted.
        assertFalse(DebugConfig.isDebug());
        assertFalse(AppHelper.checkPermission(app, Manifest.permission.CAMERA));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(AppHelper.checkPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void theQueryIdFailsAtOnceWithoutTheOaidCertificate() {
        List<Boolean> results = new ArrayList<>();
        // Only a build name and a query-id listener are set; the result is checked without idling
        // any looper, so the false must arrive during init itself.
        AppConfig2 config = AppConfig2.createHelper().setBuildName("1")
                .setQueryIdListener((success, queryId) -> results.add(success)).build();

        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), config);

        assertEquals(List.of(false), results);
    }

    // An empty zip whose APK Signing Block holds one ID-value pair (id, value); no block if value is null.
    private File apk(int id, String value) throws Exception {
        byte[] v = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        // The block size counts the pair (8-byte length, 4-byte id, value), the trailing 8-byte
        // size copy and the 16-byte magic, but not the leading size field: a 10-byte value gives
        // 8+4+10+24 = 46.
        int blockSize = value == null ? 0 : 8 + 4 + v.length + 24;
        // The buffer holds the leading size field, the block and a 22-byte
        // end-of-central-directory record: 8+46+22 = 76 in that example, or just 22 with no block.
        ByteBuffer b = ByteBuffer.allocate((value == null ? 0 : 8 + blockSize) + 22).order(ByteOrder.LITTLE_ENDIAN);
        if (value != null) {
            b.putLong(blockSize).putLong(4 + v.length).putInt(id).put(v).putLong(blockSize);
            b.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        }
        // The central directory offset is where the block ends, 54 in the example, because
        // signing-block readers look for the block directly before that offset; with no block it
        // is 0.
        int centralDir = b.position();
        // End-of-central-directory record: signature, zero disk numbers and entry counts, zero
        // directory size, the offset above and an empty comment, which makes an empty zip.
        b.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDir).putShort((short) 0);
        File file = File.createTempFile("apk", ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    @Test
    public void channelIsReadFromTheApkSigningBlock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first id carries a JSON object whose channel and from keys are read back; channel is
        // not among the params returned by getApkInfo.
        context.getApplicationInfo().sourceDir = apk(0x71777777, "{\"channel\":\"store7\",\"from\":\"ad\"}").getPath();
        assertEquals("store7", ApkInfoUtils.getApkChannel(context));
        assertEquals("ad", ApkInfoUtils.getApkMetadataValue(context, "from"));
        assertFalse(ApkInfoUtils.getApkInfo(context).getParams().containsKey("channel"));

        // The same kind of JSON under the other id gives no channel, and a file with no signing
        // block gives none either.
        context.getApplicationInfo().sourceDir = apk(0x7109871a, "{\"channel\":\"other\"}").getPath();
        assertNull(ApkInfoUtils.getApkChannel(context));
        context.getApplicationInfo().sourceDir = apk(0, null).getPath();
        assertNull(ApkInfoUtils.getApkChannel(context));
    }
}
