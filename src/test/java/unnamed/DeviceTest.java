package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Device identity (job 37): the persistent id, the OAID query, the install channel, the granted permissions. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DeviceTest {

    @Test
    public void persistentIdIsMadeOnceAndKept() {
        String id = AppHelper.getPersistentId();

        assertTrue(id.matches("\\d{18,}"));
        assertEquals(id, AppHelper.getPersistentId());
    }

    @Test
    public void permissionCheckFollowsWhatTheSystemGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DebugConfig.isDebug());
        assertFalse(AppHelper.checkPermission(app, Manifest.permission.CAMERA));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(AppHelper.checkPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void theQueryIdFailsAtOnceWithoutTheOaidCertificate() {
        List<Boolean> results = new ArrayList<>();
        AppConfig2 config = AppConfig2.createHelper().setBuildName("1")
                .setInterceptor((success, queryId) -> results.add(success)).build();

        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), config);

        assertEquals(List.of(false), results);
    }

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
        File file = File.createTempFile("apk", ".apk");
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
}
