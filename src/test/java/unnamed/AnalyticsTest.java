package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** Event reporting (job 33): the own stats' store and upload, exposure checks, read time, the rewarded video's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsTest {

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

    @Test
    public void readTimeCountsTheSessionButNotAGapOverFiveMinutes() throws Exception {
        Field enabled = ReportSwitch.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(ReportSwitch.getInstance(), false);
        try {
            java.lang.reflect.Constructor<ReadDurationTimer> make = ReadDurationTimer.class.getDeclaredConstructor();
            make.setAccessible(true);
            ReadDurationTimer timer = make.newInstance();
            Field seconds = ReadDurationTimer.class.getDeclaredField("accumulatedSeconds");
            seconds.setAccessible(true);

            timer.start();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30));
            timer.stop();
            assertEquals(30L, seconds.get(timer));

            timer.start();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(6));
            timer.stop();
            assertEquals(30L, seconds.get(timer));
        } finally {
            enabled.set(ReportSwitch.getInstance(), true);
        }
    }

    @Test
    public void aRewardedVideoIsNotOfferedBeforeTheAppHoldsItsKeyAndEndsWithoutReward() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        RewardVideoManager manager = RewardVideoManager.getInstance();

        manager.processPending();

        assertFalse(manager.isAvailable());
        assertFalse(EventBus.getDefault().getStickyEvent(RewardStateEvent.class).hasReward);
    }
}
