package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.Utils;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The platform ad adapters (Kuaishou, GDT, CSJ) as the loader factories make them for a source, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdAdaptersTest {

    /** The Kuaishou and GDT sources' names: the hidden text that the factories compare with. */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKuaishouRewardVideoLoadsShowsRewardsAndCloses() {
        // the app's position is not a number; the Kuaishou slot is the source's ad id
        AdLoader loader = kuaishouLoader(item(5, "1001"), "reward_video_pos");
        assertTrue(loader instanceof RewardVideoController);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.isLoaded());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // play start, play end, reward verified (AdListener2's names for them)
        assertEquals(List.of("loaded", "prepared", "reset", "impression"), events);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        assertEquals(List.of("clicked", "request", "closed"), events.subList(4, events.size()));
    }

    /** A Kuaishou splash ad that fails to show after show was called tells the caller, who would wait on it otherwise. */
    @Test
    public void aKuaishouSplashThatFailsToShowTellsTheCaller() {
        ContentState state = new ContentState();
        state.setContainer(new FrameLayout(RuntimeEnvironment.getApplication()));
        KsSplashAdWrapper splash = new KsSplashAdWrapper(RuntimeEnvironment.getApplication(), source(HIDDEN),
                item(2, "1007"), TestAdSource.listener(events), state, "splash_pos");
        KsSplashAdWrapper.setSplashScreenAd(splash, new KsSplashScreenAd() {
            @Override
            public Map<String, Object> getMediaExtraInfo() {
                return null;
            }

            @Override
            public View getView(Context context, SplashScreenAdInteractionListener listener) {
                listener.onAdShowError(3, "render");
                return null;
            }
        });

        splash.show(Robolectric.buildActivity(Activity.class).setup().get());

        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("failed: 3"));
    }

    @Test
    public void aKuaishouNativeAdLoadsIntoItsWrapper() {
        AdLoader loader = kuaishouLoader(item(1, "1002"), "feed_pos");
        assertTrue(loader instanceof NativeAdLoader3);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded"), events);
        assertTrue(loader.adRenderer instanceof AdWrapper);
    }

    @Test
    public void aBiddingWinnerPaysAtMostTheLoserPlusTheStepAndALoserReportsTheWinnersPricePlusTheStep() {
        PositionConfigBean.PositionConfigItem winnerItem = item(5, "1003");
        PositionConfigBean.PositionConfigItem loserItem = item(5, "1004");
        BiddingAdLoader2 winner = (BiddingAdLoader2) kuaishouLoader(winnerItem, "pos");
        BiddingAdLoader2 loser = (BiddingAdLoader2) kuaishouLoader(loserItem, "pos");
        PositionConfigBean config = new PositionConfigBean();
        config.setBidConfigs(new ArrayList<>(List.of(winnerItem, loserItem)));
        winner.setPositionConfig(config);
        loser.setPositionConfig(config);
        winner.setPrice(10.0);
        loser.setPrice(5.0);

        winner.onBidWin(loser);
        loser.onBidLoss(winner);

        // min(own price less 1-5 cents, loser's 5.00 + the configured step of 1) = 6.00
        assertEquals(600, winner.ecpm);
        assertTrue(winner.isWinner);
        // the winner's price plus the step, in cents: 11.00
        assertEquals(1100, loser.bidPrice);
    }

    /** A page's ad view already in its layout is wrapped for GDT in its place, and the wrapper takes its size. */
    @Test
    public void aGdtWrapperTakesThePlaceAndSizeOfAnAttachedAdView() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout page = new LinearLayout(context);
        page.addView(new View(context));
        FrameLayout adView = new FrameLayout(context);
        LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(-1, 0, 1f);
        page.addView(adView, size);
        page.addView(new View(context));
        NativeAdViewHolder holder = (NativeAdViewHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeAdViewHolder.class}, (proxy, method, args) -> adView);

        NativeAdWrapper wrapper = new NativeAdWrapper(holder);

        assertSame(wrapper.adContainer, page.getChildAt(1));
        assertSame(size, wrapper.adContainer.getLayoutParams());
        assertEquals(-1, adView.getLayoutParams().height);
    }

    @Test
    public void aGdtNativeAdLoadsIntoItsWrapperWhichReportsExposureAndClick() {
        AdLoader loader = gdtLoader(source(HIDDEN), item(7, "2001"));
        assertTrue(loader instanceof NativeAdLoader2);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.adRenderer instanceof GdtNativeAdWrapper);

        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View button = new View(context);
        loader.adRenderer.bindViews(parent, List.of(button));
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "prepared", "clicked"), events);
    }

    @Test
    public void aGdtNativeAdWithoutClickViewsIsLeftUnbound() {
        AdLoader loader = gdtLoader(source(HIDDEN), item(7, "2003"));
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        loader.adRenderer.bindViews(parent, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void aSourceOtherThanGdtGetsNoLoader() {
        assertNull(gdtLoader(source("KS"), item(7, "2002")));
    }

    /** With no per-source id, the CSJ source starts with the app id that the config's headers give. */
    @Test
    public void theCsjSourceStartsWithTheAppIdOfTheConfigsHeaders() {
        AppConfig2 config = AppConfig2.createHelper().setHeaders(Map.of("", List.of("tt-app"))).build();

        new TtAdAdapter().loadAd(RuntimeEnvironment.getApplication(), config,
                (success, error) -> events.add("started " + success));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started true"), events);
    }

    /** A debug build's config (setDebug) tells the banner's missing-page error in a toast. */
    @Test
    public void aDebugConfigShowsTheBannersMissingPageError() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").setDebug(true).build());

        new BannerAd(app, new TestAdSource(), new PositionConfigBean.PositionConfigItem(), new EmptyAdListener(),
                new ContentState(), "banner-1").onLoadHandled();

        assertNotNull(ShadowToast.getLatestToast());
    }

    /** A Baidu info-feed ad shown in a view that no activity holds has no loader: showing it asks for nothing. */
    @Test
    public void aBaiduInfoAdShownOutsideAnActivityDoesNotCrash() {
        new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication()).showAd(new NamedValue("feed_pos"));
    }

    /** A loader's ad type follows its kind, whether or not it came from the position's bidding configs. */
    @Test
    public void biddingInterstitialAndSplashLoadersAreTypedByTheirKind() {
        AdLoader interstitial = biddingKuaishouLoader(item(9, "1005"));
        AdLoader splash = biddingKuaishouLoader(item(2, "1006"));
        assertTrue(interstitial.isBidding() && splash.isBidding());

        assertTrue(new AdInfo3(interstitial).isInterstitial());
        assertTrue(new AdInfo3(splash).isSplash());
    }

    /** A config entry without a user group applies to no one, and the entries after it are still read. */
    @Test
    public void aFrequencyEntryWithoutAUserGroupLeavesTheLaterPlacementsLimited() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppSettings.getInstance().enableFlag();
        SdkCore.putOaid("a1b2c3d47"); // user group 7
        // limited for 3 days to 9 shows ("39": the hidden separator splits every character)
        recordFrequencyConfig("[{\"adPlacement\":\"feed\",\"dayAndTimes\":\"39\"},"
                + "{\"adPlacement\":\"reward\",\"userGroup\":\"7\",\"dayAndTimes\":\"39\"}]");

        assertTrue(AdFrequencyManager.getInstance().isRestricted("reward"));
        assertFalse(AdFrequencyManager.getInstance().isRestricted("feed"));
        recordFrequencyConfig("[]");
        SdkCore.putOaid("");
        PreferenceStore.openCacheStore(app).putBoolean(HIDDEN, false).commit();
    }

    /**
     * The config is saved off the main thread in the store and under the key (hidden, both empty) that the account's
     * session and the show counter are read from: it goes from there once saved.
     */
    private static void recordFrequencyConfig(String json) throws InterruptedException {
        MMKV store = MmkvHolder.getInstance().getMmkv(HIDDEN);
        store.removeValueForKey(HIDDEN);
        AdFrequencyManager.getInstance().recordShow(json);
        for (int i = 0; i < 200 && !store.containsKey(HIDDEN); i++) Thread.sleep(10);
        store.removeValueForKey(HIDDEN);
    }

    private AdLoader biddingKuaishouLoader(PositionConfigBean.PositionConfigItem item) {
        AdLoader loader = kuaishouLoader(item, "pos");
        PositionConfigBean config = new PositionConfigBean();
        config.setBidConfigs(new ArrayList<>(List.of(item)));
        loader.setPositionConfig(config);
        return loader;
    }

    private AdLoader kuaishouLoader(PositionConfigBean.PositionConfigItem item, String positionId) {
        return new LoaderFactoryWithLogB().createLoader(RuntimeEnvironment.getApplication(), source(HIDDEN), item,
                TestAdSource.listener(events), new ContentState(), positionId);
    }

    private AdLoader gdtLoader(AdLoaderBase source, PositionConfigBean.PositionConfigItem item) {
        return new LoaderFactoryWithLog().createLoader(RuntimeEnvironment.getApplication(), source, item,
                TestAdSource.listener(events), new ContentState(), "feed_pos");
    }

    private static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        return item;
    }

    private static AdLoaderBase source(String name) {
        return new AdLoaderBase() {
            @Override
            public void doLoadAd(Context context, AppConfig2 params) {
            }

            @Override
            public String getSdkName() {
                return name;
            }
        };
    }
}
