package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TestAdSource.config;
import static unnamed.TestAdSource.item;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A position's saved waterfall as the drama UI loads and shows it through AdLoader3, on the SDKs' stand-ins (the
 * test ad source's loaders for a rewarded video and a native ad; Kuaishou's and Baidu's feed loaders, Baidu's interstitial).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShowTest {

    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        TestAdSource.reset();
        TestAdSource.startedPosition("show-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A shown ad is counted in the store and under the key that the counter's hidden names give (both empty), which
     * the account reads its saved session from; the store outlives the test in MmkvHolder, so it goes with the test.
     */
    @After
    public void tearDown() {
        MmkvHolder.getInstance().getMmkv("").removeValueForKey("");
    }

    /**
     * A GDT rewarded position whose waterfall loaded shows the loaded ad (its load reads the bid token, its show takes
     * the loaded loader); tapping the ad away gives the caller the reward and the close. A shown ad is not shown twice.
     */
    @Test
    public void aLoadedRewardedPositionShowsItsAdOnceAndTheCallerHearsRewardAndClose() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("reward-1", config(item("KS", "r-1").setAdType(6),
                item("KS", "r-2").setAdType(6), item("KS", "r-3").setAdType(6)));
        AdLoader3 ad = new AdLoader3(activity, "reward-1", recorder());
        loadAndShow(ad);
        // the stand-in's ad covers the page until it is tapped away
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "shown", "reward", "closed"), heard);

        // the shown ad is not shown again: the caller hears that there is none to show
        heard.clear();
        ad.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("event 503"), heard);
    }

    /** A native position with no view of the page's own shows its ad in the template of its style, in its container. */
    @Test
    public void aNativePositionShowsItsAdInTheTemplateOfItsStyle() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("native-1", config(item("KS", "101").setAdType(1).setAdStyle(10)));
        FrameLayout container = new FrameLayout(activity);
        loadAndShow(new AdLoader3(activity, "native-1", container, recorder()));

        // style 10 (NativeAdStyle5View) shows the ad's title in its title line
        TextView title = container.findViewById(R.id.tv_ad_title);
        assertEquals("Ad", title.getText().toString());
    }

    /** A page that gives its own view factory gets its ad in the view that the factory makes (the banner template). */
    @Test
    public void aNativePositionShowsItsAdInThePagesView() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("native-2", config(item("KS", "102").setAdType(1).setAdStyle(10)));
        FrameLayout container = new FrameLayout(activity);
        DramaViewState state = new DramaViewState();
        state.setContext(activity);
        state.setTitle("native-2");
        state.setContainer(container);
        state.setCallback(new AdViewFactory() {
        });
        loadAndShow(new AdLoader3(state, recorder()));

        TextView title = container.findViewById(R.id.ad_subtitle);
        assertEquals("Ad", title.getText().toString());
    }

    /** A video that has no height yet at the first layout leaves its banner's height alone, and is fitted once it has one. */
    @Test
    public void aVideoWithoutAHeightYetIsFittedOnceItHasOne() {
        FrameLayout banner = new FrameLayout(activity);
        banner.setLayoutParams(new ViewGroup.LayoutParams(300, 200));
        banner.layout(0, 0, 300, 200);
        View video = new View(activity);
        new ImageBannerRender(banner).fitViewHeight(video);

        video.layout(0, 0, 300, 0);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(200, banner.getLayoutParams().height);

        // 16:9 in a banner 300 wide
        video.layout(0, 0, 320, 180);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(168, banner.getLayoutParams().height);
    }

    /**
     * Kuaishou's feed loader tells its SDK's answers to {@code listener}, which is the loader's one listener under its
     * other name: the loaded ad reaches its chain, and the position shows it in the page's container.
     */
    @Test
    public void aLoadersAnswerReachesItsChainUnderEitherNameOfItsListener() throws InterruptedException {
        TestAdSource.startedPosition("feed-1");
        MemberInfo kuaishou = AdSourceManager.getSourceConfig("KS");
        kuaishou.type = FeedLoaders.class;
        try {
            AdCacheManager.savePositionConfigAndLog("feed-1", config(item("KS", "103").setAdType(3)));
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            loadAndShow(new AdLoader3(activity, "feed-1", container, recorder()));

            assertEquals(List.of("loaded", "shown"), heard);
            assertEquals(1, container.getChildCount());
        } finally {
            kuaishou.type = TestAdSource.Loaders.class;
        }
    }

    /** Kuaishou's loader of a feed ad (type 3), as LoaderFactoryWithLogB gives it to the source of its hidden name. */
    public static class FeedLoaders implements AdLoaderProvider {
        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                                     AdListener2 listener, ContentState state, String positionId) {
            return new FeedAdLoader(context, source, config, listener, state, positionId);
        }
    }

    /**
     * Baidu's feed positions (types 5, 12 and 13) draw their ad in the container given, as the native ones do; the
     * caller hears it shown, and closed when the ad's close button is tapped.
     */
    @Test
    public void aBaiduFeedPositionDrawsItsAdInItsContainerAndTheCallerHearsShownAndClose() throws InterruptedException {
        BaiduSource.register();
        for (int type : new int[]{5, 12, 13}) {
            heard.clear();
            AdCacheManager.savePositionConfigAndLog("feed-" + type, config(item("BD", "f-" + type).setAdType(type)));
            FrameLayout container = new FrameLayout(activity);
            loadAndShow(new AdLoader3(activity, "feed-" + type, container, recorder()));
            assertEquals("type " + type, List.of("loaded", "shown"), heard);

            container.findViewById(R.id.close_btn).performClick();
            assertEquals("type " + type, List.of("loaded", "shown", "closed"), heard);
        }
    }

    /**
     * A Baidu interstitial position (type 10) loads through AdLoader3 once the SDK says the ad's video is downloaded,
     * and shows; the caller hears the close. Baidu's source is registered under a readable name, as its initializer
     * registers it, and under the hidden name that it answers to, by which its loaders' factory is found.
     */
    @Test
    public void aBaiduInterstitialPositionLoadsAndShowsThroughTheFacade() throws InterruptedException {
        MemberInfo baidu = new MemberInfo();
        baidu.name = "BAIDU";
        baidu.owner = AdSdkBootstrap.class;
        baidu.type = ConfiguredAdLoaderFactory.class;
        AdSourceManager.registerConfig(baidu);
        Map<String, MemberInfo> sources = ReflectUtils.reflect(AdSourceManager.class).field("sourceConfigs").get();
        sources.put("", baidu);
        try {
            AdConfig5 global = new AdConfig5();
            global.appSourceConfig = "[{\"platform\":\"BAIDU\",\"appId\":\"bd-app\"}]";
            AdCacheManager.saveAdSourceStats(global);
            ConfigManager2.getInstance().refreshConfig();
            AdCacheManager.savePositionConfigAndLog("inter-1", config(item("BAIDU", "3001").setAdType(10)));
            loadAndShow(new AdLoader3(activity, "inter-1", recorder()));
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            ShadowLooper.idleMainLooper();

            assertEquals(List.of("loaded", "shown", "closed"), heard);
        } finally {
            sources.remove("BAIDU");
            sources.remove("");
        }
    }

    /**
     * Baidu's source as its initializer registers it (its hidden name read as "BD"), with the server's source list
     * naming it; its loaders for the feed types (5, 12 and 13) are those that AdLoaderFactory4 makes for Baidu.
     */
    public static class BaiduSource extends TestAdSource implements AdLoaderProvider {
        @Override
        public String getSdkName() {
            return "BD";
        }

        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                                     AdListener2 listener, ContentState state, String positionId) {
            return config.getAdType() == 5
                    ? new BaiduFeedAd3(context, source, config, listener, state, positionId)
                    : config.getAdType() == 12
                    ? new BaiduFeedAdLoader(context, source, config, listener, state, positionId)
                    : new BaiduFeedAd(context, source, config, listener, state, positionId);
        }

        static void register() {
            MemberInfo source = new MemberInfo();
            source.name = "BD";
            source.owner = BaiduSource.class;
            source.type = BaiduSource.class;
            AdSourceManager.registerConfig(source);
            AdConfig5 global = new AdConfig5();
            global.appSourceConfig = "[{\"platform\":\"BD\",\"appId\":\"bd-app\"}]";
            AdCacheManager.saveAdSourceStats(global);
            ConfigManager2.getInstance().refreshConfig();
        }
    }

    /** Loads the position (its saved config is read on a worker thread), then shows it once it is loaded. */
    private void loadAndShow(AdLoader3 ad) throws InterruptedException {
        ad.load();
        for (int i = 0; i < 200 && !heard.contains("loaded"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ad.show(activity);
        ShadowLooper.idleMainLooper();
    }

    /** What the caller hears, under the names that the position's events reach it by. */
    private AdCallbackAdapter recorder() {
        return new AdCallbackAdapter() {
            @Override
            public void onLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onVideoStart() {
                heard.add("shown");
            }

            @Override
            public void onReward() {
                heard.add("reward");
            }

            @Override
            public void onClose() {
                heard.add("closed");
            }

            @Override
            public void onEvent(AdError2 error) {
                heard.add("event " + error.getCode());
            }
        };
    }
}
