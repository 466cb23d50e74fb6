package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingTest {

    @After
    public void tearDown() {
        LogHelper2.setFilterEnabled(false);
    }

    @Test
    public void logLinesAskedForTheFileAreAddedToThePackageLogFile() throws Exception {
        StorageConstants.StorageDirs.refresh(RuntimeEnvironment.getApplication());
        File log = new File(StorageConstants.StorageDirs.packageDir);
        LogHelper2.setFilterEnabled(true);

        LogHelper2.infoToFile("Infra3", "first line", true);
        LogHelper2.errorToFile("Infra3", "second line", true);

        String text = "";
        for (int i = 0; i < 100 && !text.contains("second line"); i++) {
            Thread.sleep(20);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("Infra3first line\r\n"));
        assertTrue(text, text.contains("Infra3second line\r\n"));
    }

    @Test
    public void nothingIsLoggedWhileTheFilterIsOffOrForTagsOfTheEnabledLogKinds() throws Exception {
        StorageConstants.StorageDirs.refresh(RuntimeEnvironment.getApplication());
        File log = new File(StorageConstants.StorageDirs.packageDir);
        log.delete();

        LogHelper2.infoToFile("Infra3", "while off", true);
        LogHelper2.setFilterEnabled(true);
        String enabledKind = com.talratra.guang.base.log.LogConfigE.AD_LOAD.getValue();
        LogHelper2.infoToFile("x" + enabledKind, "held back", true);
        Thread.sleep(300);

        assertFalse(log.exists());
    }

    @Test
    public void theSdkStartsWithTheHostsConfigurationAndHandsItsValuesOn() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppConfig2 config = AppConfig2.createHelper()
                .setLevel(0)
                .setAccountId2("key-1")
                .setFilePath("app-1")
                .setSessionId("session-1")
                .setChannelId("channel-1")
                .setActivity(Activity.class)
                .build();

        SdkCore.init(app, config);

        assertSame(config, SdkCore.getConfig());
        assertTrue(SdkCore.isInitialized());
        assertEquals("key-1", SdkCore.getAppKey());
        assertEquals("app-1", SdkCore.getAppId());
        assertEquals("session-1", SdkCore.getSessionId());
        assertEquals("channel-1", SdkCore.getChannelId());
        assertTrue(SdkCore.isTestMode());
        assertEquals(Activity.class, SdkCore.getConfig().getLaunchActivity());

        AppConfig2 copy = config.newBuilder().build();
        assertEquals("key-1", copy.getAppKey());
        assertEquals("channel-1", copy.getChannelId());
        assertEquals(Activity.class, copy.getLaunchActivity());
    }

    @Test
    public void orderedJsonKeepsTheOrderOfItsNamesFromTextToText() throws Exception {
        String json = "{\"b\":1,\"a\":[true,null,{\"z\":\"x\",\"y\":2.5}]}";

        assertEquals(json, new OrderedJsonObject(json).toString());
    }
}
