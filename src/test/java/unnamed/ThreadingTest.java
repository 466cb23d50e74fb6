/*
 * Checks how work is handed between threads, under Robolectric with a plain Application. It covers
 * callback helpers that deliver to the main looper, a ready gate that holds work until the main
 * page is marked ready, a dispatcher that queues tasks for the main looper or runs them apart, and
 * cache code whose writes finish later. Each test either drives the paused main looper by hand or
 * polls with short sleeps, because the work under test is queued rather than finished when the
 * call returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Threading: work handed to the main thread, held until the main page is ready, or run apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadingTest {

    @Test
    public void callbackUtilsAnswerOnTheMainThreadAndSkipAMissingCallback() {
        List<String> calls = new ArrayList<>();
        ConfigCallback<String> callback = new ConfigCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Records whether success was delivered on the main looper, so the expected
                // "ok:d:true" proves the thread as well as the data.
                calls.add("ok:" + data + ":" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(String error) {
                calls.add("error:" + error);
            }
        };

        CallbackUtils.notifySuccess(callback, "d");
        CallbackUtils.notifyFailure(callback, "e");
        // A null callback must be skipped: it neither throws nor adds an entry to calls.
        CallbackUtils.notifySuccess(null, "x");
        // Runs whatever the helpers posted to the paused main looper; asserting only after this
        // holds whether delivery is immediate or posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ok:d:true", "error:e"), calls);
    }

    @Test
    public void workWaitsUntilTheMainPageIsReady() {
        ComponentManager.Threads threads = new ComponentManager.Threads();
        List<String> done = new ArrayList<>();
        List<Boolean> states = new ArrayList<>();
        threads.runWhenReady(() -> done.add("ready"));
        // Added after the held work but before setReady; it receives a single false, meaning no
        // longer pending.
        threads.addStateListener(new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean pending) {
                states.add(pending);
            }
        });
        assertTrue(threads.isPending());
        assertTrue(done.isEmpty());

        threads.setReady();
        // A second setReady must change nothing: "ready" runs once and the listener hears false
        // only once.
        threads.setReady();
        // Once ready, runWhenReady runs the work at once, with no looper idle, so "after" follows
        // "ready".
        threads.runWhenReady(() -> done.add("after"));

        assertFalse(threads.isPending());
        assertEquals(List.of("ready", "after"), done);
        assertEquals(List.of(false), states);
    }

    /**
     * The returned task appends its name to runs when executed, so the order of runs shows the
     * order the dispatcher chose; async and cancelled fix its answers.
     */
    private static BlockTask task(List<String> runs, String name, boolean async, boolean cancelled) {
        return new BlockTask() {
            @Override
            public void execute() {
                runs.add(name);
            }

            @Override
            public boolean shouldRunAsync() {
                return async;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    @Test
    public void blockDispatcherRunsCancelledAtOnceAndTheRestOnTheMainThreadInOrder() throws Exception {
        List<String> runs = Collections.synchronizedList(new ArrayList<>());
        BlockDispatcher dispatcher = BlockDispatcher.getInstance();

        // A cancelled task is executed straight away on the calling thread, before any looper
        // idle, as the next line asserts.
        dispatcher.submitDefault(task(runs, "cancelled", false, true));
        assertEquals(List.of("cancelled"), runs);

        // Starts from the current runs so that the ordered check below expects "cancelled" first.
        List<String> expected = new ArrayList<>(runs);
        for (int i = 0; i < 7; i++) {
            dispatcher.submitDefault(task(runs, "t" + i, false, false));
            expected.add("t" + i);
        }
        // The seven tasks are queued, not run: runs still holds only "cancelled".
        assertEquals(1, runs.size());
        // Advances the paused main looper by 200 ms and runs what falls due, so tasks posted with
        // a short delay also run; the equality shows the order t0 to t6.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(expected, runs);

        List<String> apart = Collections.synchronizedList(new ArrayList<>());
        dispatcher.submitDefault(task(apart, "async", true, false));
        // The async task runs on another thread, so this polls up to 200 × 25 ms = 5 s, idling the
        // main looper each round in case the result is posted back there.
        for (int i = 0; i < 200 && apart.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("async"), apart);
    }

    @Test
    public void aCachedCatalogsShelvesAreStoredApartWithTheirContents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stores are initialised with the Robolectric application before the cache code
        // touches them.
        MMKV.initialize(app);
        Utils.init(app);
        Catalog.Shelf shelf = new Catalog.Shelf();
        shelf.setName("a");
        shelf.setCount(3);
        Catalog catalog = new Catalog();
        catalog.setShelves(new ArrayList<>(List.of(shelf)));

        CacheManager.cacheAndPersist(catalog);
        MMKV store = MmkvHelper.getMmkv(CacheManager.storeName);
        // Polls up to 5 s for key "a", because the write is not finished when cacheAndPersist
        // returns.
        for (int i = 0; i < 200 && store.decodeString("a") == null; i++) {
            Thread.sleep(25);
        }

        // Each shelf is stored under its name as JSON with its fields: here the shelf "a" parses
        // back with count 3.
        assertEquals(3, JSON.parseObject(store.decodeString("a"), Catalog.Shelf.class).getCount());
    }

    @Test
    public void aShelfMissingFromTheCacheIsFetchedThoughNoOneWaitsForTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        Field field = FileCache.class.getDeclaredField("strategyManager");
        field.setAccessible(true);
        // Saved before the scheduler is made and put back in finally, so whatever this test leaves
        // in the singleton's strategyManager does not reach later tests.
        Object before = field.get(FileCache.getInstance());
        List<String> fetched = new ArrayList<>();
        // No reference is kept or passed on; the assertion on fetched shows that FileCache reaches
        // this instance anyway.
        new AdScheduler() {
            @Override
            public void fetchConfig(String url, String path, ConfigCallback<String> callback) {
                fetched.add(url);
            }
        };
        try {
            // The name "missing" is not cached, so FileCache fetches it, using the name as url,
            // even though the null second argument leaves no one waiting for the list.
            FileCache.getInstance().loadFromJson(new JSONArray("[{\"name\":\"missing\"}]"), null);
        } finally {
            field.set(FileCache.getInstance(), before);
        }

        // Checked without polling: the fetch is requested before loadFromJson returns.
        assertEquals(List.of("missing"), fetched);
    }
}
