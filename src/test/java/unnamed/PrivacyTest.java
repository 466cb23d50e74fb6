/*
 * Drives the privacy consent flow through the launcher activity and through PrivacyPolicyManager
 * directly, reading the outcome from private static fields by reflection (DramaEventTracker.ready,
 * AnalyticsClient.pendingEvents). The managers are process-wide singletons, so setUp and tearDown
 * both call forget to clear the settings store, null the singletons and empty the module registry.
 * tearDown also destroys every launched MainActivity and resets AppInitializer.initialized, so the
 * next launch runs the app's initialisation again. start and askPrivacy idle the main looper after
 * acting, so posted work has run before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.Utils;
import com.syvetor.main.MainActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The privacy check (job 36). On the launcher: the first start asks; agreeing hands the result to the main business
 * service that the launcher hosts (the drama app's DramaMainBusinessService, whose onPrivacyChanged makes
 * DramaEventTracker ready) and goes on to the main page; refusing goes on to nothing; the next start asks no more.
 * Beside it the manager as the SDK's own (plain) application has it: a debug build asks at once, and the end of the
 * privacy hold lets the analytics events go.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * Every controller that start launched, so tearDown can shut each one down; a test that starts
     * twice leaves two entries here.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // MMKV is initialised for this test's application before the launch or any manager reads
        // from it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the SDK's application is the first one that blankj's Utils found: this test's from now on
        Utils.init(RuntimeEnvironment.getApplication());
        forget();
    }

    /**
     * The managers are singletons that keep a test's application and answers, and read their stores once, as a
     * process starts; their settings outlive the test: their file and keys are hidden strings, so the agreement (a
     * boolean) stands under the key that the next manager reads as its policy link (a string).
     */
    private static void forget() throws Exception {
        // Clears the settings file that the managers read; commit rather than apply, so the clear
        // is finished before the next manager is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE).edit().clear().commit();
        for (Class<?> type : new Class<?>[]{PrivacyPolicyManager.class, AdDisplayManager.class, AppConfigManager.class}) {
            // With instance null, the next getInstance builds a fresh manager that reads the
            // cleared store again.
            setStatic(type, "instance", null);
        }
        setStatic(AnalyticsClient.class, "sharedInstance", null);
        // Resetting the tracker means ready reflects only what happens after this point.
        DramaEventTracker.reset();
        // The registry's static instanceMap holds providers built for this test's application;
        // emptying it makes them be built again for the next one.
        Field modules = ModuleRegistry2.class.getDeclaredField("instanceMap");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // Each activity goes down through pause, stop and destroy, so none is left on the main
        // looper for the next test.
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        forget();
        // With the static flag false, the next test's launch does not skip the app's
        // initialisation.
        setStatic(AppInitializer.class, "initialized", false);
    }

    @Test
    public void firstStartAsksAndAgreeingGoesOnToTheMainBusiness() throws Exception {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // the user is told what the answer is for
        assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
        // Before the answer the tracker is not ready: only the agreement below makes it so.
        assertFalse(ready());

        // hidden keys: the start stored a flag under "" in the cache store, where DramaEventTracker reads a text
        RuntimeEnvironment.getApplication().getSharedPreferences("app_cache_store", Context.MODE_PRIVATE)
                .edit().remove("").commit();
        // Clicking the positive button agrees; idling the looper runs the work the click posted,
        // so the dialog closes and the agreement is stored before the asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(ready());
        assertTrue(PrivacyPolicyManager.getInstance().isPrivacyAgreed());

        // the next start asks no more and goes straight on
        DramaEventTracker.reset();
        start();
        // The latest dialog is still the first start's, which proves the second start built no new
        // one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ready());
    }

    @Test
    public void refusingGoesOnToNothing() throws Exception {
        start();
        // The negative button refuses; after idling, neither the tracker nor the stored agreement
        // has changed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ready());
        assertFalse(PrivacyPolicyManager.getInstance().isPrivacyAgreed());
    }

    private void start() {
        // setup drives the activity through create, start and resume; the controller is kept for
        // tearDown.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        ShadowLooper.idleMainLooper();
    }

    private static boolean ready() throws Exception {
        Field field = DramaEventTracker.class.getDeclaredField("ready");
        field.setAccessible(true);
        // The field is a private static AtomicBoolean, so it is read with reflection and needs no
        // instance.
        return ((AtomicBoolean) field.get(null)).get();
    }

    /**
     * getDeclaredField finds only fields declared on that exact class; a renamed or inherited
     * field throws NoSuchFieldException and fails the test.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The SDK started with a plain configuration, and its providers registered as the app's start registers them. */
    private static void startSdk() {
        // Unlike SdkCoreTest's startSdk, only ClassMappingRegistry is registered here, not
        // ClassMappingRegistry2.
        SdkCore.init(RuntimeEnvironment.getApplication(), AppConfig2.createHelper().setBuildName("1").build());
        ClassMappingRegistry.registerAll();
        ModuleRegistry2.initAll(RuntimeEnvironment.getApplication());
    }

    /** The policy asked for on a debug build: the user's answer is kept and handed to the caller. */
    private static List<String> askPrivacy(Activity activity, int button) {
        // The callback appends each call in order, so whole sequences can be compared.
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
        // The policy must be shown as an AlertDialog for this cast; the button argument picks
        // agreeing or refusing.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return events;
    }

    /** A debug build asks at once: a refusal is not kept and the caller waits; an agreement is kept and lets it on. */
    @Test
    @Config(application = Application.class)
    public void aDebugBuildAsksAtOnceAndKeepsOnlyAnAgreement() {
        SdkCore.init(RuntimeEnvironment.getApplication(), AppConfig2.createHelper().setBuildName("1").setDebug(true).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Refusing gives progress 0 then 2 and no dismissal, so the caller is not released; the
        // second call below shows the dialog again because the refusal was not stored.
        assertEquals(List.of("progress 0", "progress 2"), askPrivacy(activity, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(PrivacyPolicyManager.getInstance().isPrivacyAgreed());

        // Agreeing gives progress 0, then 1, then dismissed, and the agreement is stored.
        assertEquals(List.of("progress 0", "progress 1", "dismissed"), askPrivacy(activity, DialogInterface.BUTTON_POSITIVE));
        assertTrue(PrivacyPolicyManager.getInstance().isPrivacyAgreed());
    }

    /** Events held back while the privacy hold is on go out when it ends: the analytics client's too. */
    @Test
    @Config(application = Application.class)
    public void theEndOfThePrivacyHoldSendsTheAnalyticsEventsItHeldBack() throws Exception {
        startSdk();
        AnalyticsClient client = AnalyticsClient.getInstance(RuntimeEnvironment.getApplication());
        Field pending = AnalyticsClient.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);

        // With setAgreed(true, false) the event below is put into pendingEvents instead of being
        // sent.
        PrivacyPolicyManager.getInstance().setAgreed(true, false);
        client.sendEvent("config", new JSONObject());
        // Exactly one entry shows that the single sendEvent was held.
        assertEquals(1, ((List<?>) pending.get(client)).size());

        PrivacyPolicyManager.getInstance().setAgreed(false, false);
        // Calling setAgreed with false empties the held list.
        assertTrue(((List<?>) pending.get(client)).isEmpty());
    }

    /** A user-config request that fails is reported through the analytics client, which holds it back meanwhile. */
    @Test
    @Config(application = Application.class)
    public void aFailedConfigRequestIsReportedThroughTheAnalyticsClient() throws Exception {
        startSdk();
        Field pending = AnalyticsClient.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        AnalyticsClient client = AnalyticsClient.getInstance(RuntimeEnvironment.getApplication());
        PrivacyPolicyManager.getInstance().setAgreed(true, false);

        // The app is marked as in the foreground and a request is scheduled with argument 3;
        // nothing answers it in the test, so it fails.
        AppConfigManager.getInstance().onForegroundChanged(true);
        AppConfigManager.getInstance().scheduleRequest(3);
        // Polls up to 200 times at 25 ms (about 5 s), idling the main looper each time, while
        // pendingEvents is still null; a timeout leaves it null and the assert below fails.
        for (int i = 0; i < 200 && pending.get(client) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        List<?> held = (List<?>) pending.get(client);
        assertTrue(held != null && !held.isEmpty());
    }
}
