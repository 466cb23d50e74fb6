package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PrivacyPolicyTest {

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the SDK's application is the first one that blankj's Utils found: this test's from now on
        Utils.init(RuntimeEnvironment.getApplication());
        forget();
    }

    /**
     * The managers are singletons that keep a test's application and answers, and their settings outlive the test:
     * their file and keys are hidden strings, so the agreement (a boolean) stands under the key that the next
     * manager reads as its policy link (a string).
     */
    @After
    public void forget() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE).edit().clear().commit();
        for (Class<?> type : new Class<?>[]{PrivacyPolicyManager.class, AdDisplayManager.class, AppConfigManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field client = AnalyticsClient.class.getDeclaredField("sharedInstance");
        client.setAccessible(true);
        client.set(null, null);
        Field modules = ModuleRegistry2.class.getDeclaredField("instanceMap");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(null)).clear();
    }

    /** The SDK started with a plain configuration, and its providers registered as the app's start registers them. */
    private static void startSdk() {
        SdkCore.init(RuntimeEnvironment.getApplication(), AppConfig2.createHelper().setBuildName("1").build());
        ClassMappingRegistry.registerAll();
        ModuleRegistry2.initAll(RuntimeEnvironment.getApplication());
    }

    /** Job 36: the privacy policy is asked for, and the user's answer is kept and handed to the caller. */
    private static List<String> askPrivacy(int button) {
        SdkCore.init(RuntimeEnvironment.getApplication(), AppConfig2.createHelper().setBuildName("1").setDebug(true).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();

        PrivacyPolicyManager.getInstance().checkAndShowPolicy(activity, new PrivacyCallback() {
            @Override
            public void onProgress(int promotion) {
                events.add("progress " + promotion);
            }

            @Override
            public void onDismissed() {
                events.add("dismissed");
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return events;
    }

    @Test
    public void anAgreedPrivacyPolicyIsKeptAndLetsTheAppGoOn() {
        assertEquals(List.of("progress 0", "progress 1", "dismissed"), askPrivacy(DialogInterface.BUTTON_POSITIVE));
        assertTrue(PrivacyPolicyManager.getInstance().isPrivacyAgreed());
    }

    @Test
    public void aRefusedPrivacyPolicyIsNotKept() {
        assertEquals(List.of("progress 0", "progress 2"), askPrivacy(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(PrivacyPolicyManager.getInstance().isPrivacyAgreed());
    }

    /** Events held back while the privacy hold is on go out when it ends: the analytics client's too. */
    @Test
    public void theEndOfThePrivacyHoldSendsTheAnalyticsEventsItHeldBack() throws Exception {
        startSdk();
        AnalyticsClient client = AnalyticsClient.getInstance(RuntimeEnvironment.getApplication());
        Field pending = AnalyticsClient.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);

        PrivacyPolicyManager.getInstance().setAgreed(true, false);
        client.sendEvent("config", new JSONObject());
        assertEquals(1, ((List<?>) pending.get(client)).size());

        PrivacyPolicyManager.getInstance().setAgreed(false, false);
        assertTrue(((List<?>) pending.get(client)).isEmpty());
    }

    /** A user-config request that fails is reported through the analytics client, which holds it back meanwhile. */
    @Test
    public void aFailedConfigRequestIsReportedThroughTheAnalyticsClient() throws Exception {
        startSdk();
        Field pending = AnalyticsClient.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        AnalyticsClient client = AnalyticsClient.getInstance(RuntimeEnvironment.getApplication());
        PrivacyPolicyManager.getInstance().setAgreed(true, false);

        AppConfigManager.getInstance().onForegroundChanged(true);
        AppConfigManager.getInstance().scheduleRequest(3);
        for (int i = 0; i < 200 && pending.get(client) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        List<?> held = (List<?>) pending.get(client);
        assertTrue(held != null && !held.isEmpty());
    }
}
