/*
 * Checks the review pages' news tabs against a fake content provider. setUp swaps the
 * SdkInitializer singleton for a dynamic proxy of AdCallback whose preloadAd records the page key
 * and at once hands the page's loader a NewsSource with two channels, so the provider path runs
 * without any network. NewsSource records each channel it is asked to build and returns a Feed
 * that counts its refreshes, which lets the tests check which feeds were made and how often they
 * were refreshed. Each test shows its fragment in a fresh activity through start. tearDown then
 * restores the singleton and empties the PatchRegistry's loaded patches, so no test sees another
 * test's loaded positions.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.drama.R;
import com.talratra.guang.content.base.ContentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdCallback;
import unnamed.AppBuildConfig;
import unnamed.AppConfigHolder;
import unnamed.ContentListener;
import unnamed.ContentSource;
import unnamed.CpuAdContentLoader;
import unnamed.PageConfig;
import unnamed.PatchRegistry;
import unnamed.SdkInitializer;

/** The review pages' news tabs, on the news provider (PatchRegistry). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** The content positions that the provider asked the content SDK for, and the channels whose feed it made. */
    private final List<String> loadedPositions = new ArrayList<>();
    /**
     * Holds one channel id per createFragment call, in call order; feeds holds the Feed made by
     * each call at the same index.
     */
    private final List<String> feedChannels = new ArrayList<>();
    private final List<Feed> feeds = new ArrayList<>();
    /**
     * Keeps the original SdkInitializer instance so that tearDown can put it back after the proxy
     * has replaced it.
     */
    private Object launcher;
    /**
     * Set by start; tearDown dereferences it, so every test must call start before it ends.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        // the host hands the app's build config to the holder at start
        AppConfigHolder.getInstance().setAppConfig(new AppBuildConfig("drama"));
        // the content SDK answers a position as its news module does (its config comes from a server here
        // out of reach): the position's content source and its channels
        Field instance = SdkInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        launcher = instance.get(null);
        // Only preloadAd does anything; any other AdCallback method returns null. args[1] is the
        // PageConfig that the provider passes in.
        instance.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdCallback.class}, (proxy, method, args) -> {
            if (method.getName().equals("preloadAd")) {
                PageConfig page = (PageConfig) args[1];
                loadedPositions.add(page.getKey());
                // The two channels given here are why the tab tests below expect two pages.
                page.getLoader().onLoaded(new NewsSource(), List.of("news|1090", "local|1080"));
            }
            return null;
        }));
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the test's activity and, with it, its fragments, so nothing from this test is
        // still running when the next test starts.
        host.pause().stop().destroy();
        Field instance = SdkInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, launcher);
        // Emptying loadedPatches makes the next test's position count as not loaded, so the first
        // test's "load first" expectation holds whatever order the tests run in.
        Field patches = PatchRegistry.class.getDeclaredField("loadedPatches");
        patches.setAccessible(true);
        ((Map<?, ?>) patches.get(PatchRegistry.getInstance())).clear();
    }

    @Test
    public void aNewsItemTabShowsTheProvidersFeedForItsChannelInItsContainer() {
        // the arguments' keys are all one hidden string here: the last value, the position id, is also the channel
        TabBaiduNewsItemFragment item = TabBaiduNewsItemFragment.newInstance("news|1090", true, "news", "1090");
        start(item);

        // the position was not loaded yet: the provider loads it first, then makes the channel's feed
        assertEquals(List.of("1090"), loadedPositions);
        assertEquals(List.of("1090"), feedChannels);
        Fragment shown = item.getChildFragmentManager().findFragmentById(R.id.id_dp_content);
        // The child fragment in the container is the very Feed that NewsSource built, and its view
        // sits directly inside the item's container.
        assertSame(feeds.get(0), shown);
        assertSame(item.requireView().findViewById(R.id.id_dp_content), shown.requireView().getParent());
    }

    @Test
    public void refreshingAShownFeedRefreshesItInPlaceWithoutAskingTheProviderAgain() {
        TabBaiduNewsItemFragment item = TabBaiduNewsItemFragment.newInstance("news|1090", true, "news", "1090");
        start(item);

        // Idling the looper lets any refresh that was posted rather than run at once take effect
        // before the counts are read.
        item.refreshData();
        ShadowLooper.idleMainLooper();

        // Still one feed and one load, but one requestData: the shown Feed was refreshed rather
        // than replaced, and the provider was not asked again.
        assertEquals(1, feeds.size());
        assertEquals(1, feeds.get(0).refreshes);
        assertEquals(1, loadedPositions.size());
        assertSame(feeds.get(0), item.getChildFragmentManager().findFragmentById(R.id.id_dp_content));
    }

    @Test
    public void aNewsTabMakesOnePagePerChannelThatTheProviderGives() {
        TabBaiduNewsFragment tab = TabBaiduNewsFragment.newInstance();
        start(tab);

        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        TabBaiduNewsFragment.TabPagerAdapter adapter = (TabBaiduNewsFragment.TabPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(TabBaiduNewsItemFragment.class, adapter.getItem(1).getClass());
    }

    @Test
    public void aNewsTabWhoseViewIsMadeAgainKeepsOnePagePerChannel() {
        TabBaiduNewsFragment tab = TabBaiduNewsFragment.newInstance();
        start(tab);
        // After the view is rebuilt on the same instance, the pager must still hold two pages and
        // not collect the channels a second time.
        remakeView(tab);

        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void theTitledNewsTabWhoseViewIsMadeAgainKeepsOnePagePerChannel() {
        TabBaiduNewsFragment4 tab = TabBaiduNewsFragment4.newInstance();
        start(tab);
        remakeView(tab);

        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void theFixedNewsTabsWhoseViewIsMadeAgainKeepTheirPageCount() {
        TabNewsFragment tab = TabNewsFragment.newInstance();
        start(tab);
        // Takes the page count before the rebuild and compares it afterwards, so this test holds
        // for whatever number of pages the tab has.
        int pages = ((ViewPager) tab.requireView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount();
        remakeView(tab);

        ViewPager pager = tab.requireView().findViewById(R.id.tab_news_view_pager);
        assertEquals(pages, pager.getAdapter().getCount());
    }

    /** Destroys the fragment's view and makes it again on the same instance, as a return from the back stack does. */
    private void remakeView(Fragment fragment) {
        // Detach destroys the view but keeps the fragment instance. Running it with commitNow
        // finishes it before attach runs, and attach then builds a new view.
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private void start(Fragment fragment) {
        // Each call builds a new activity, and tearDown acts on the activity from the last call.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so its view exists as soon as the looper has
        // been idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** A channel's news feed, as the news module makes it: a fragment that can refresh itself. */
    public static final class Feed extends Fragment implements CpuAdContentLoader {
        /**
         * Counts requestData calls, which is how refreshData reaches the shown feed.
         */
        int refreshes;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public CpuAdView getContentView() {
            return null;
        }

        @Override
        public void requestData() {
            refreshes++;
        }
    }

    /**
     * An inner, non-static class, so that createFragment can write to this test instance's lists;
     * loading and destroying do nothing here.
     */
    private final class NewsSource implements ContentSource {
        @Override
        public ContentType getType() {
            return ContentType.INFO_BAIDU;
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void loadContent(String contentId, ContentListener listener) {
        }

        @Override
        public Fragment createFragment(String contentId) {
            feedChannels.add(contentId);
            Feed feed = new Feed();
            feeds.add(feed);
            return feed;
        }
    }
}
