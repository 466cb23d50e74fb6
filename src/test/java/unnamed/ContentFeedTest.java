/*
 * Checks the content SDK's news feed and news-styled ads under Robolectric, idling the main looper
 * by hand so that posted callbacks run before each assertion. setUp puts proxies for two module
 * interfaces into ModuleRegistry2's static map and removes one key from the event tracker's config
 * store. tearDown empties that map again. The feed tests and the close-button test all log into
 * the shared events list: feedListener writes "loaded"/"error" lines there, and the ad listener
 * writes there too, so each assertion on events counts calls from both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.core.ContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The content SDK's news feed (Baidu channels) and the news-styled ads in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentFeedTest {

    /**
     * Callback log shared by every listener a test makes; JUnit builds a new instance for each
     * test method, so the list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The live static map of ModuleRegistry2, kept so tearDown can empty it after the proxies go
     * in.
     */
    private Map<String, Object> registry;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // the content events carry the device and source details of the SDK's registered modules, which the
        // app's start registers (ClassMappingRegistry, still in pending/): plain ones here
        Application app = RuntimeEnvironment.getApplication();
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        registry = (Map<String, Object>) instances.get(null);
        // Each module is keyed by its interface's canonical name and answered by a dynamic proxy.
        // Methods whose name starts with getApplication return the test app, boolean methods
        // return false, int methods return 0, and all others return null. A method returning
        // another primitive, such as long, would get null, which the proxy turns into a
        // NullPointerException.
        for (Class<?> type : List.of(SdkConfig2.class, AdSourceProvider.class)) {
            registry.put(type.getCanonicalName(), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                            : method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? Integer.valueOf(0) : null));
        }
        // the event tracker keeps the config store of the app that made it; an app's start leaves there the OAID
        // request's "reported" flag (a boolean) under the hidden key that it reads as its config (a string)
        Field store = EventTracker4.class.getDeclaredField("store");
        store.setAccessible(true);
        // Reached in two reflective hops: the singleton tracker's store field gives a
        // ConfigLoader, whose own store field gives the SharedPrefs that the removal acts on; it
        // runs before every test so none starts with the entry an earlier start left.
        Field prefs = ConfigLoader.class.getDeclaredField("store");
        prefs.setAccessible(true);
        ((SharedPrefs) prefs.get(store.get(EventTracker4.SingletonHolder.get()))).remove(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @After
    public void tearDown() {
        // Clears the whole map, not only the two proxies, so any module registered during the test
        // is dropped as well.
        registry.clear();
    }

    @Test
    public void aNewsAdsCloseButtonTakesItAwayAndTellsTheAd() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        NewsAdView2 view = new NewsAdView2(context, parent);
        // The view's rootContainer, not the view object, goes into the parent, so the child count
        // checked later measures whether the close click detached it.
        parent.addView(view.rootContainer);

        view.setNativeDate(new BaiduNativeAd2(context, new XAdNativeResponse(), TestAdSource.listener(events)));
        // Idling runs whatever the binding posted to the main thread before the close control's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        View close = view.getAdLogoView();
        assertEquals(View.VISIBLE, close.getVisibility());

        // Only events after this index are compared, so anything logged while binding does not
        // count toward the single "closed".
        int before = events.size();
        close.performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("closed"), events.subList(before, events.size()));
    }

    @Test
    public void aBaiduNewsChannelHandsAPageOfFeedItemsToItsListener() {
        ContentConfig config = new ContentConfig();
        // The source id is what separates this success from the error case in the test that leaves
        // it unset.
        config.sourceId = "app-sid";
        // The page count of 4 is the number of items the assertion below expects back.
        PageConfig page = PageConfig.newBuilder("news").setPageCount(4).build();
        List<AdItem> items = new ArrayList<>();

        new BaiduContentSource(RuntimeEnvironment.getApplication(), page, config)
                .loadContent("1022", feedListener(items));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, items.size());
        assertTrue(items.get(0) instanceof ContentInfoWrapper);
        // Exactly one event shows that the listener was called once and that no error was logged.
        assertEquals(List.of("loaded 1022"), events);
    }

    @Test
    public void aBaiduNewsChannelReportsItsFirstLoadedPageOnce() {
        List<String> reports = new ArrayList<>();
        // getSessionId is counted as the sign of a report, so reports.size() is the number of
        // content reports sent.
        ContentConfig config = new ContentConfig() {
            @Override
            public String getSessionId() {
                // each content report carries the config's session id
                reports.add("report");
                return super.getSessionId();
            }
        };
        config.sourceId = "app-sid";
        CpuAdRequestFactory factory = new CpuAdRequestFactory(PageConfig.newBuilder("news").build(), config, "1022");
        CpuFeedLoader loader = new CpuFeedLoader(RuntimeEnvironment.getApplication(), factory, feedListener(new ArrayList<>()));

        // Two pages, each followed by idling so its callback lands before the next load: both
        // reach the listener (two loaded events), while only the first produces a report.
        loader.loadNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        loader.loadNextPage();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded 1022", "loaded 1022"), events);
        assertEquals(1, reports.size());
    }

    @Test
    public void aBaiduNewsChannelWithoutASourceIdReportsAnError() {
        PageConfig page = PageConfig.newBuilder("news").build();
        List<AdItem> items = new ArrayList<>();

        // A bare ContentConfig has no sourceId; the expected result is no items and one error
        // event, whose text after the "error " prefix is not checked.
        new BaiduContentSource(RuntimeEnvironment.getApplication(), page, new ContentConfig())
                .loadContent("1022", feedListener(items));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(items.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error"));
    }

    @Test
    public void aContentPageWhosePlatformIsNotSupportedShowsItsErrorViewInsteadOfLoading() throws Exception {
        // setup() drives the activity through create, start and resume so its views exist.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        // Loading is made visible first, so the GONE asserted below shows that showContent hid it,
        // not that it was never shown.
        activity.changeLoading(View.VISIBLE);
        ContentConfig config = new ContentConfig();
        config.type = "info";
        config.platform = "csj_info";

        // the config's request goes to the content server, whose address is hidden here: its answer is handed on
        Method showContent = ContentActivity.class.getDeclaredMethod("showContent", ContentConfig.class);
        showContent.setAccessible(true);
        showContent.invoke(activity, config);

        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_sdk_content_layout_error).getVisibility());
    }

    /**
     * Records each callback in events with its kind and argument, e.g. "loaded 1022", and appends
     * loaded items to the caller's list; an error adds nothing to the list.
     */
    private ContentListener feedListener(List<AdItem> items) {
        return new ContentListener() {
            @Override
            public void onLoadedContent(String placeId, List<AdItem> loaded) {
                events.add("loaded " + placeId);
                items.addAll(loaded);
            }

            @Override
            public void onLoadedContentError(String message) {
                events.add("error " + message);
            }
        };
    }

    @Test
    public void aNewsStyledAdWithSeveralImagesGetsTheMultiImageView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);

        // Style 4 picks its view by the renderer's image count: two urls give NewsNativeAdView4,
        // one url gives NewsNativeAdView3.
        assertTrue(AdViewFactory2.createStyledAdView(4, context, container, renderer("a.png", "b.png"), false)
                instanceof NewsNativeAdView4);
        assertTrue(AdViewFactory2.createStyledAdView(4, context, container, renderer("a.png"), false)
                instanceof NewsNativeAdView3);
    }

    /** A loaded native ad with the given images. */
    private static AbstractAdRenderer<Object> renderer(String... images) {
        // Every member returns a fixed answer; getImageUrl reads images[0], so at least one image
        // must be given, and List.of rejects null urls.
        return new AbstractAdRenderer<Object>(new Object(), null) {
            @Override public String getTitle() { return "Ad"; }
            @Override public String getImageUrl() { return images[0]; }
            @Override public void loadAd() { }
            @Override public int getIconRes() { return 0; }
            @Override public List<String> getImageUrls() { return List.of(images); }
            @Override public String getIconUrl() { return null; }
            @Override public String getButtonText() { return ""; }
            @Override public String getAdAppName() { return ""; }
            @Override public View createAdView() { return null; }
            @Override public boolean isValid() { return true; }
            @Override public String getAdvertiser() { return ""; }
        };
    }
}
