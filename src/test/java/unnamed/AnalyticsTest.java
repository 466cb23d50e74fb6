package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.Utils;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.TestDramaApplication;
import com.talratra.guang.statistics.cache.repository.Stat;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/**
 * Event reporting (job 33): the own stats' store and upload, exposure checks, read time, the rewarded video's state.
 * On the app's start, an event that the analytics client is given goes through the event tracker's filter into the
 * stats DB (StatDatabase), and the reporter (StatReporter) takes it from there into a request on the app's request
 * queue. The request's address is made of hidden strings, so it reaches no server: the test sees it as it is queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    private static final String EVENT = "event_store_test";

    /**
     * The client and the event tracker are singletons, and the tracker's store writes on a thread of its own, which
     * Robolectric ends with the test that made it: each test starts with new ones, as a fresh process does.
     */
    @Before
    @After
    public void forget() throws Exception {
        for (Field instance : new Field[]{AnalyticsClient.class.getDeclaredField("sharedInstance"),
                EventTracker3.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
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
    public void anEventTimeIsFormattedInTheLocaleAskedForEvenAfterAnotherLocaleUsedThePattern() {
        Date date = new Date(1_000_000_000L);

        assertEquals("January", DateUtils3.formatDateWith(date, "MMMM", Locale.US));
        assertEquals("janvier", DateUtils3.formatDateWith(date, "MMMM", Locale.FRANCE));
    }

    @Test
    public void aValueHalfwayBetweenTenthsRoundsUp() {
        assertEquals(0.2, FormatUtils.roundToOneDecimal(0.15), 0);
        assertEquals(0.2, NumberFormatUtils.roundToOneDecimal(0.15), 0);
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

    @Test
    @Config(application = TestDramaApplication.class)
    public void anEventSentThroughTheClientIsStoredAndPickedUpByTheReporter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DramaApplication);
        String marker = "marker-" + System.nanoTime();

        AnalyticsClient.getInstance(app).sendEvent(EVENT, new JSONObject().put("marker", marker));
        assertTrue(waitFor(() -> stored(marker)));
        int pending = pending().size();

        // the ad source config marks stats upload on, as the app saves it from the config answer
        AdConfig5 config = new AdConfig5();
        config.uploadMarkStatus = 1;
        AdCacheManager.saveAdSourceStats(config);
        List<JSONArray> sent = new CopyOnWriteArrayList<>();
        RequestQueue queue = VolleyQueues2.getImageQueue(app);
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                JSONArray stats = statsIn(request);
                if (stats != null) {
                    sent.add(stats);
                }
            }
        };
        queue.addRequestEventListener(listener);
        try {
            AnalyticsClient.getInstance(app).flushPending(false);
            assertTrue(waitFor(() -> !sent.isEmpty()));
        } finally {
            queue.removeRequestEventListener(listener);
            AdCacheManager.saveAdSourceStats(null);
        }
        // the reporter took the pending stats, this one among them, into one request (their keys are hidden strings)
        assertEquals(pending, sent.get(0).length());
        assertFalse(stored(marker));
    }

    @Test
    @Config(application = TestDramaApplication.class)
    public void anEventWrittenBeforeTheTrackerHasAFilterIsStored() throws Exception {
        String marker = "marker-" + System.nanoTime();

        EventTracker3.getInstance(RuntimeEnvironment.getApplication()).write(EVENT, new JSONObject().put("marker", marker));

        assertTrue(waitFor(() -> stored(marker)));
    }

    /** The pending stats (Room is not read on the main thread). */
    private static List<Stat> pending() throws Exception {
        FutureTask<List<Stat>> read = new FutureTask<>(() -> StatDatabaseHolder.getStatDao().getPendingStats());
        new Thread(read).start();
        return read.get();
    }

    private static boolean stored(String marker) throws Exception {
        return pending().stream().anyMatch(stat -> EVENT.equals(stat.eventName) && stat.content.contains(marker));
    }

    /** The array of stats in a request's (gzipped JSON) body, if it has one. */
    private static JSONArray statsIn(Request<?> request) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(request.getBody()))) {
            Object value = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (value instanceof JSONObject && ((JSONObject) value).length() > 0) {
                JSONObject object = (JSONObject) value;
                value = object.get(object.keys().next());
            }
            return value instanceof JSONArray ? (JSONArray) value : null;
        } catch (Exception e) {
            return null;
        }
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    private static boolean waitFor(Check check) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (check.holds()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
