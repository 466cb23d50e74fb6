/*
 * Tests the search page's parts on their own: the record list of SearchFlowLayout,
 * DramaSearchPresenter reporting to a proxy DramaSearchCallback, and DramaSearchAdapter reporting
 * each drama it binds. The proxy logs each callback as "methodName=firstArgument", so a single
 * list records both the order and the content of the replies. The ShownDramas shadow takes the
 * place of AnalyticsTracker's report method and collects drama titles. The adapter test uses a
 * real RecyclerView inside an activity, so its rows are laid out and reused just as they would be
 * on screen.
 */
package com.syvetor.drama.search;

import static com.syvetor.drama.DramaRoutingTest.drama;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.view.SearchFlowLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AnalyticsTracker;
import unnamed.DramaItem;
import unnamed.DramaSearchCallback;

/** Search (job 11): the search records, kept by the page's flow layout and saved by its presenter; the result rows report the dramas they show. */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchTest {

    @Test
    public void aSearchGoesFirstOnceAndAnEmptyOneIsNotRecorded() {
        SearchFlowLayout records = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        records.setRecords(Arrays.asList("a", "b", "c"));

        // Adding an existing record moves it to the front and returns true, so [a, b, c] becomes
        // [c, a, b].
        assertTrue(records.addRecord("c"));
        assertEquals(Arrays.asList("c", "a", "b"), records.getRecords());
        // Adding "c" again, now that it is already first, changes nothing and returns false. A
        // blank record is refused as well, and the three child views confirm that no view was
        // added for either call.
        assertFalse(records.addRecord("c"));
        assertFalse(records.addRecord(" "));
        assertEquals(3, records.getChildCount());
    }

    /** Saved search records come back to the search page; a blank search finds nothing. */
    @Test
    public void searchRecordsComeBackAndABlankSearchFindsNothing() throws Exception {
        List<String> heard = new ArrayList<>();
        DramaSearchCallback view = (DramaSearchCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DramaSearchCallback.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + "=" + args[0]);
                    return null;
                });
        DramaSearchPresenter presenter = new DramaSearchPresenter(view);

        presenter.saveSearchRecordList(Arrays.asList("sea", "sky"));
        ShadowLooper.idleMainLooper();
        presenter.loadSearchRecords();
        // Waits up to 100 rounds of 20 ms (2 s) for the first callback, idling the main looper
        // each round so that a reply posted to it gets delivered.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A keyword of only a space reports an empty result list, as the second logged callback
        // shows.
        presenter.searchDramaResult(" ", "input");

        assertEquals(Arrays.asList("searchRecordListCallback=[sea, sky]", "searchDramaResultCallback=[]"), heard);
    }

    /** The analytics that the app sends: this one keeps the dramas reported shown. */
    @Implements(AnalyticsTracker.class)
    public static class ShownDramas {
        /**
         * Static, and so it outlives a single test; the test that uses it empties it first.
         */
        static final List<String> shown = new ArrayList<>();

        @Implementation
        protected static void trackDramaCode1(DramaItem drama, String moduleName, int moduleOrder) {
            shown.add(drama.dramaInfo.title);
        }
    }

    /** A result row that the list reuses for the next search's drama reports that drama shown too. */
    @Test
    @Config(shadows = ShownDramas.class)
    public void aReusedResultRowReportsEachDramaItShows() {
        ShownDramas.shown.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DramaSearchAdapter adapter = new DramaSearchAdapter();
        // The adapter is given the list before it becomes the list's adapter.
        adapter.setRecyclerView(list);
        list.setAdapter(adapter);
        activity.setContentView(list);

        adapter.setNewData(Arrays.asList(drama("sea")));
        ShadowLooper.idleMainLooper();
        // The second search again has one drama, so the list reuses the same row; both titles must
        // still be reported, "sea" and then "sky".
        adapter.setNewData(Arrays.asList(drama("sky")));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("sea", "sky"), ShownDramas.shown);
    }
}
