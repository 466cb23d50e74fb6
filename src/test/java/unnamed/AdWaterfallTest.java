package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAdSource.config;
import static unnamed.TestAdSource.events;
import static unnamed.TestAdSource.item;
import static unnamed.TestAdSource.position;
import static unnamed.TestAdSource.sessions;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * The ad-mediation load pipeline as the program joins it: a position's config starts its chain of loaders (the
 * waterfall), the picked ad waits in the pools, the load is recorded and reported, requests are throttled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TestAdSource.RecordingSensors.class,
        instrumentedPackages = "com.sensorsdata")
public class AdWaterfallTest {

    @Before
    public void setUp() {
        TestAdSource.reset();
    }

    @Test
    public void thePositionsConfigStartsItsWaterfallOfRegisteredSourcesAndThePositionHearsTheLoadedAd() {
        AdLoadManager2 manager = position("pos-1");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "no-fill-1"), item("UNKNOWN", "x-2"), item("KS", "fill-3")));
        // the source that no initializer registered is left out of the chain; the loaders carry the app id that
        // the server gave their source (BaseAd, BiddingAdLoader, GdtRewardVideoAdapter send it)
        AdLoader head = AdLoadManager2.getAdChain(manager).headLoader;
        assertEquals("no-fill-1", head.positionConfigItem.getAdId());
        assertEquals("fill-3", head.getNext().positionConfigItem.getAdId());
        assertEquals("ks-app", head.appId);
        assertEquals("ks-app", head.getNext().appId);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("load no-fill-1", "load fill-3", "position loaded"), events);
        // the position's ad is the one that the chain chose, ready to show
        assertEquals("fill-3", manager.getCurrentLoader().getAdId());
    }

    @Test
    public void whenALayersTimeRunsOutTheChainHandsOnToTheNextLayer() {
        AdLoadManager2 manager = position("pos-1");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "silent-1").setPriorityS(1), item("KS", "silent-2").setPriorityS(2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        // the first layer's time (the position type's overtime) ran out: its chain node looked in the position's pool
        assertEquals(List.of("load silent-1", "load silent-2"), events);
    }

    @Test
    public void aLoaderOutsideAChainTellsItsListenerTheReasonItSetsAfterItsFailureReport() {
        position("pos-1");
        AdLoader loader = new TestAdSource.Loaders().createLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.requireInstance().getSource("KS"), config(item("KS", "no-fill-1")).getAdConfig().get(0),
                new EmptyAdListener() {
                    @Override
                    public void onAdFailed(String msg) {
                        events.add("failed: " + msg);
                    }
                }, new ContentState(), "pos-1");

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("load no-fill-1", "failed: no fill no-fill-1"), events);
    }

    @Test
    public void aSecondPositionsLoadedAdIsRecordedAsTheFirstWas() {
        for (String positionId : List.of("pos-1", "pos-2")) {
            new AdLoadManager2.AdEventLogger(position(positionId), "req-1").onPositionConfig(
                    config(item("KS", "fill-1")));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the bid record of the second load is compared with the first one's by the position
        assertEquals(List.of("load fill-1", "position loaded", "load fill-1", "position loaded"), events);
    }

    @Test
    public void thePickedAdWaitsInThePositionsPoolUntilItIsShown() {
        AdLoadManager2 manager = position("pos-3");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "fill-1"), item("KS", "fill-2")));
        shadowOf(Looper.getMainLooper()).idle();
        AdLoader picked = manager.getCurrentLoader();

        assertSame(picked, AdPool.getDefaultStore().peekLoader("pos-3"));
        picked.notifyShown();
        assertNull(AdPool.getDefaultStore().peekLoader("pos-3"));
    }

    /** A loaded ad shown for another position is recorded and reported under that position. */
    @Test
    public void aLoadedAdServingAnotherPositionReportsUnderThatPosition() {
        AdLoadManager2 manager = position("pos-3");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config(item("KS", "fill-1")));
        shadowOf(Looper.getMainLooper()).idle();

        AdLoader served = manager.getCurrentLoader().createReplacement(null, position("pos-4"), new ContentState(),
                "pos-4", null);
        assertEquals("pos-4", served.getAdStats().getPositionId());
        assertEquals("pos-4", served.getSessionState().getPositionId());
    }

    /** The request record's local-strategy reason goes with the ad session that the load reports. */
    @Test
    public void theLoadsAdSessionCarriesTheConfigsLocalStrategyReason() {
        AdLoadManager2 manager = position("pos-strategy");
        PositionConfigBean config = config(item("KS", "fill-1"));
        config.setUseLocalStgReason("no-network");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no-network", sessions.get(sessions.size() - 1).optString("owner"));
    }

    /** A high-eCPM request's session is stamped with the time its manager was given (HighEcpmAdManager's request start). */
    @Test
    public void aHighEcpmRequestsSessionCarriesTheRequestsStartTime() {
        AdLoadManager2 manager = position("pos-j1");
        manager.startRequest(new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), 12345L, 0L);

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config(item("KS", "fill-1")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12345L, sessions.get(0).optLong("timestamp"));
    }

    /** A position config saved without a bid list (only its waterfall list) builds its chain as one with an empty bid list. */
    @Test
    public void aPositionConfigWithoutABidListStillStartsItsWaterfall() {
        AdLoadManager2 manager = position("pos-1");
        PositionConfigBean config = config(item("KS", "fill-1"));
        config.setBidConfigs(null);

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("load fill-1", "position loaded"), events);
    }

    /**
     * Of the loader pool's equally priced ads (the pool class that AdPool shares between positions), one whose config
     * names no preposition id (a config parsed from JSON without it) is still a candidate beside the one that names it.
     */
    @Test
    public void theSharedPoolChoosesAmongEquallyPricedAdsWhenOneNamesNoPrepositionId() {
        position("pos-1");
        AdLoaderCache store = new AdLoaderCache();
        AdLoader named = loadedOutsideAChain(item("KS", "fill-1"));
        named.positionConfigItem.setCpAdPosId("pre-1");
        AdLoader unnamed = loadedOutsideAChain(item("KS", "fill-2"));
        unnamed.positionConfigItem.setCpAdPosId(null);
        store.addLoader("k", unnamed);
        store.addLoader("k", named);
        AdLoaderCache2 pool = new AdLoaderCache2();
        pool.attachSubgroup("k", store);

        assertSame(named, pool.getLoader("k", "pre-1", null, false));
    }

    /** A loaded ad handed to the shared loader pool (as AdLoaderCache hands it one above the bid floor) can be taken from it; a shown one is not pooled. */
    @Test
    public void aLoadedAdHandedToTheSharedPoolCanBeTakenFromItButAShownOneIsNot() {
        position("pos-1");
        AdLoader loaded = loadedOutsideAChain(item("KS", "fill-1"));
        AdLoader shown = loadedOutsideAChain(item("KS", "fill-2"));
        shown.notifyShown();
        AdLoaderCache2 pool = new AdLoaderCache2();
        pool.registerLoader("k", shown);
        assertNull(pool.getLoader("k", null, null, false));

        pool.registerLoader("k", loaded);
        assertSame(loaded, pool.getLoader("k", null, null, false));
    }

    /**
     * Equally priced pooled ads keep one order both ways, so the pool (a sorted set, as AdPool keeps them) finds each:
     * one on standby (priority 0) beside a ranked one, and two server-bidding ones cached at the same moment.
     */
    @Test
    public void equallyPricedPooledAdsKeepOneOrderSoThePoolFindsEach() {
        AdLoader standby = priced(item("KS", "fill-1").setPriorityS(0)), ranked = priced(item("KS", "fill-2"));
        AdLoader bid1 = priced(item("KS", "bid-1")), bid2 = priced(item("KS", "bid-2"));
        bid1.setBidToken("t1");
        bid2.setBidToken("t2");
        for (ExpiringLoader[] pair : new ExpiringLoader[][]{
                {ExpiringLoader.create(standby, 1), ExpiringLoader.create(ranked, 2)},
                {ExpiringLoader.create(bid1, 3), ExpiringLoader.create(bid2, 3)}}) {
            ConcurrentSkipListSet<ExpiringLoader> pool = new ConcurrentSkipListSet<>(List.of(pair));
            assertTrue(pool.contains(pair[0]) && pool.contains(pair[1]));
        }
    }

    private static AdLoader priced(AdConfigProto.AdConfigItem.Builder item) {
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), new TestAdSource(),
                config(item).getAdConfig().get(0), new EmptyAdListener(), new ContentState(), "pos-1") { };
        loader.setPrice(5.0);
        return loader;
    }

    private static AdLoader loadedOutsideAChain(AdConfigProto.AdConfigItem.Builder item) {
        AdLoader loader = new TestAdSource.Loaders().createLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.requireInstance().getSource("KS"), config(item).getAdConfig().get(0),
                new EmptyAdListener(), new ContentState(), "pos-other");
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    @Test
    public void theCatalogKeepsTheLatestArchivedShelvesAndOneShelfALabel() {
        for (int i = 0; i < Catalog.MAX_ARCHIVE_DEPTH + 2; i++) {
            AdCacheManager.recordPositionEvent(shelf("s" + i));
        }
        AdCacheManager.updateShelf(shelf("a"));
        AdCacheManager.updateShelf(shelf("a"));

        List<Catalog.Shelf> archived = AdCacheManager.loadAdRecord().getArchivedShelves();
        assertEquals(Catalog.MAX_ARCHIVE_DEPTH, archived.size());
        assertEquals("s2", archived.get(0).getLabel());
        assertEquals(1, AdCacheManager.loadAdRecord().getShelves().size());
    }

    private static Catalog.Shelf shelf(String label) {
        Catalog.Shelf shelf = new Catalog.Shelf();
        shelf.setLabel(label);
        return shelf;
    }

    @Test
    public void aRequestIsHeldBackOnceTheThrottlesWindowHoldsItsMaximum() {
        AdDispatcher dispatcher = new AdDispatcher();
        dispatcher.dispatchConfig(1, 1, 0, null);
        assertEquals(0, dispatcher.dispatchCheck("req-1", "", "", false, false));

        // a request that went out and has not come back counts towards the maximum
        dispatcher.dispatchReport("req-1", "slot", "");
        assertEquals(6, dispatcher.dispatchCheck("req-2", "", "", false, false));
        // a silent request is never held back
        assertEquals(0, dispatcher.dispatchCheck("req-2", "", "", true, false));
    }

    @Test
    public void aRequestSeenBeforeIsSampledOutAtTheConfiguredRate() {
        AdDispatcher dispatcher = new AdDispatcher();
        dispatcher.dispatchConfig(0, 0, 100, List.of("tag"));
        assertEquals(0, dispatcher.dispatchCheck("url-1", "", "tag", false, false));

        dispatcher.dispatchRecord("label", "url-1", "", 20001, "");
        assertEquals(5, dispatcher.dispatchCheck("url-1", "", "tag", false, false));
        // a tag outside the white list is never sampled
        assertEquals(0, dispatcher.dispatchCheck("url-1", "", "other", false, false));
    }
}
