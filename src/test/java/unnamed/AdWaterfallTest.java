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

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ad-mediation core as the program joins it: a position's config, its chain and loaders, the pools. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = JoinedS5Test.RecordingSensors.class,
        instrumentedPackages = "com.sensorsdata")
public class AdWaterfallTest {

    private static final List<String> events = new ArrayList<>();
    /** The ad sessions that are sent, kept by JoinedS5Test's analytics shadow (one shadow of the SDK in the run). */
    private static final List<JSONObject> sessions = JoinedS5Test.sessions;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        events.clear();
        sessions.clear();
    }

    @Test
    public void thePositionsLoadersCarryTheAppIdThatTheServerGaveTheirSource() {
        AdLoadManager2 manager = newPosition("pos-1");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "fill-1"), item("KS", "fill-2")));
        shadowOf(Looper.getMainLooper()).idle();

        // the app id that the bidding requests send (BaseAd, BiddingAdLoader, GdtRewardVideoAdapter read it)
        AdLoader head = AdLoadManager2.getAdChain(manager).headLoader;
        assertEquals("ks-app", head.appId);
        assertEquals("ks-app", head.getNext().appId);
    }

    @Test
    public void aSecondPositionsLoadedAdIsRecordedAsTheFirstWas() {
        for (String position : List.of("pos-1", "pos-2")) {
            new AdLoadManager2.AdEventLogger(newPosition(position), "req-1").onPositionConfig(
                    config(item("KS", "fill-1")));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the bid record of the second load is compared with the first one's by the position
        assertEquals(List.of("load fill-1", "position loaded", "load fill-1", "position loaded"), events);
    }

    @Test
    public void thePickedAdWaitsInThePositionsPoolUntilItIsShown() {
        AdLoadManager2 manager = newPosition("pos-3");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "fill-1"), item("KS", "fill-2")));
        shadowOf(Looper.getMainLooper()).idle();
        AdLoader picked = manager.getCurrentLoader();

        assertSame(picked, AdPool.getDefaultStore().peekLoader("pos-3"));
        picked.notifyShown();
        assertNull(AdPool.getDefaultStore().peekLoader("pos-3"));
    }

    /**
     * The server cannot be reached, so the position's saved config is used; its source is not registered, so the
     * position has no chain and the page hears the manager's report: the request's id and the position's id.
     */
    @Test
    public void aPositionWithoutAChainReportsItsRequestAndItsPosition() throws InterruptedException {
        AdLoadManager2 manager = startedPosition("pos-4");
        AdCacheManager.savePositionConfigAndLog("pos-4", config(item("UNKNOWN", "x-1")));

        manager.restart();
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("position failed: " + manager.getAdSource() + "pos-4"), events);
    }

    /** Bidding sources whose loaders cannot bid join no layer: the position's empty layer ends in its failure. */
    @Test
    public void aBiddingPositionWhoseSourcesCannotBidFails() {
        AdLoadManager2 manager = startedPosition("pos-5");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "plain-1").setEcpmPrice(5)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        assertEquals(List.of("position failed: "), events);
    }

    /** The strategy's answer comes from the server (its address is hidden), so only the bidding's start is seen. */
    @Test
    public void aBiddingPositionLoadsEachOfItsBiddingSources() {
        AdLoadManager2 manager = startedPosition("pos-6");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5), item("KS", "bid-2").setEcpmPrice(10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        assertEquals(List.of("load bid-1", "load bid-2"), events.subList(0, 2));
    }

    /** A load that ended in the failure that stops showing (every failure here: the hidden reasons are all empty). */
    @Test
    public void aPositionWhoseLoadFailedDoesNotShow() {
        AdLoadManager2 manager = startedPosition("pos-s6-1");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "plain-1").setEcpmPrice(5)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("position failed: "), events);
    }

    /** The request record's local-strategy reason goes with the ad session that the load reports. */
    @Test
    public void theLoadsAdSessionCarriesTheConfigsLocalStrategyReason() {
        AdLoadManager2 manager = newPosition("pos-s6-2");
        PositionConfigBean config = config(item("KS", "fill-1"));
        config.setUseLocalStgReason("no-network");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no-network", sessions.get(sessions.size() - 1).optString("owner"));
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

        new BannerAd(app, new TestSource(), new PositionConfigBean.PositionConfigItem(), new EmptyAdListener(),
                new ContentState(), "banner-1").onLoadHandled();

        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The bidding loader that loaded is marked ready in the chain once its time is up, so the chain is ready. */
    @Test
    public void aLoadedLoaderIsReadyOnceItsTimeoutPasses() {
        AdLoadManager2 manager = startedPosition("pos-s6-5");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5)));
        AdLoadController4 chain = (AdLoadController4) AdLoadManager2.getAdChain(manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chain.isChainReady2());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chain.loaderTimeout));
        assertTrue(chain.isChainReady2());
    }

    /** A position of an app whose modules (and their SDK config) are started, as the requests to the server need. */
    private static AdLoadManager2 startedPosition(String positionId) {
        AdLoadManager2 manager = newPosition(positionId);
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(RuntimeEnvironment.getApplication());
        return manager;
    }

    private static PositionConfigBean bidConfig(AdConfigProto.AdConfigItem.Builder... bidItems) {
        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-1").setAdPositionType(1).setShowLimit(3).setBidStrategy(true);
        for (AdConfigProto.AdConfigItem.Builder item : bidItems) {
            answer.addBidConfigs(item);
        }
        return AdConfigConverter.convertPositionConfig(answer.build());
    }

    /** The Kuaishou-like ad source that an initializer registers, and its loaders' factory (a plain SDK stand-in). */
    public static class TestSource extends AdLoaderBase {
        @Override
        public void doLoadAd(Context context, AppConfig2 params) {
        }

        @Override
        public String getSdkName() {
            return "KS";
        }
    }

    public static class TestLoaders implements AdLoaderProvider {
        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                                     AdListener2 listener, ContentState state, String positionId) {
            return new AdLoader(context, source, config, listener, state, positionId) {
                @Override
                public boolean shouldPreload() {
                    // the SDK adapters that can bid say so
                    return positionConfigItem.getAdId().startsWith("bid");
                }

                @Override
                public void loadAd() {
                    String adId = positionConfigItem.getAdId();
                    events.add("load " + adId);
                    if (adId.startsWith("bid")) {
                        setEcpm(positionConfigItem.getEcpmPrice());
                    }
                    if (adId.startsWith("no-fill")) {
                        markFailed("no fill " + adId);
                        handleLoadFailure();
                    } else {
                        adListener.onAdLoaded();
                    }
                }
            };
        }
    }

    /** The SDK started, the source registered, the global config (with the server's source list) applied. */
    private static AdLoadManager2 newPosition(String positionId) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        MemberInfo source = new MemberInfo();
        source.name = "KS";
        source.owner = TestSource.class;
        source.type = TestLoaders.class;
        AdSourceManager.registerConfig(source);
        AdSourceManager.getInstance(SdkCore.getConfig());
        AdConfig5 global = new AdConfig5();
        global.appSourceConfig = "[{\"platform\":\"KS\",\"appId\":\"ks-app\"}]";
        AdCacheManager.saveAdSourceStats(global);
        ConfigManager2.getInstance().refreshConfig();
        return new AdLoadManager2(app, new TextHolder(positionId), new ContentState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("position loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("position failed: " + msg);
            }

            @Override
            public void onFailure(AdInfo4 info) {
                events.add("show failed: " + info.getCode());
            }
        });
    }

    /** The position's config, converted from the server's answer. */
    private static PositionConfigBean config(AdConfigProto.AdConfigItem.Builder... items) {
        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-1").setAdPositionType(1).setShowLimit(3);
        for (AdConfigProto.AdConfigItem.Builder item : items) {
            answer.addAdConfig(item);
        }
        return AdConfigConverter.convertPositionConfig(answer.build());
    }

    private static AdConfigProto.AdConfigItem.Builder item(String platform, String adId) {
        return AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(platform).setAdId(adId).setPriorityS(1);
    }
}
