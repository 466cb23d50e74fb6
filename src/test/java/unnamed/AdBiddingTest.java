package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAdSource.bidConfig;
import static unnamed.TestAdSource.config;
import static unnamed.TestAdSource.events;
import static unnamed.TestAdSource.item;
import static unnamed.TestAdSource.position;
import static unnamed.TestAdSource.startedPosition;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** A bidding position: its bidding sources are loaded, their prices wait for the strategy request, the chain gets ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBiddingTest {

    @Before
    public void setUp() {
        TestAdSource.reset();
    }

    /**
     * The strategy request (whose server cannot be reached: its address is hidden) goes out with the prices that the
     * bidding sources gave, not as the layer starts them: a source that answers later is still heard.
     */
    @Test
    public void aBiddingSourceThatAnswersLaterIsHeardBeforeTheStrategyRequest() throws InterruptedException {
        AdLoadManager2 manager = startedPosition("pos-b1");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5), item("KS", "bid-late-2").setEcpmPrice(10)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(List.of("load bid-1", "load bid-late-2", "position loaded"), events);
    }

    /**
     * Bidding sources whose loaders cannot bid join no layer: the position's empty layer ends in its failure, and a
     * load that ended in the failure that stops showing does not show (every failure here: the hidden reasons are
     * all empty).
     */
    @Test
    public void aBiddingPositionWhoseSourcesCannotBidFailsAndDoesNotShow() {
        AdLoadManager2 manager = startedPosition("pos-5");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "plain-1").setEcpmPrice(5)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(List.of("position failed: "), events);

        manager.showAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("position failed: "), events);
    }

    /** The bidding loader that loaded is marked ready in the chain once its time is up, so the chain is ready. */
    @Test
    public void aLoadedLoaderIsReadyOnceItsTimeoutPasses() {
        AdLoadManager2 manager = startedPosition("pos-timeout");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5)));
        AdLoadController4 chain = (AdLoadController4) AdLoadManager2.getAdChain(manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chain.isChainReady2());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chain.loaderTimeout));
        assertTrue(chain.isChainReady2());
    }

    /** Of a primary and a secondary ad, the primary loads and is reported; the secondary's failure reports nothing more. */
    @Test
    public void theSecondaryAdsFailureAfterThePrimaryLoadedReportsNoSecondLoad() throws InterruptedException {
        startedPosition("pos-any");
        AdCacheManager.savePositionConfigAndLog("primary", config(item("KS", "fill-1")));
        AdCacheManager.savePositionConfigAndLog("secondary", config(item("KS", "no-fill-2")));
        List<String> heard = new ArrayList<>();
        AdLoadManager3 ads = new AdLoadManager3();
        ads.setCallback(new AdLoadManager3.AdStateCallback() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            @Override public void onVisibilityChanged(boolean shouldShow) { }
            @Override public void onDismissed() { }
            @Override public void onTimeout() { heard.add("timeout"); }
            @Override public void onFallback() { heard.add("fallback"); }
            @Override public void onReady() { }
        });

        ads.loadAd(RuntimeEnvironment.getApplication(), "primary", "secondary",
                new FrameLayout(RuntimeEnvironment.getApplication()));
        runMainLooperWhile(200, () -> heard.isEmpty());
        // the secondary's chain reports its failure once its layer's time runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        runMainLooperWhile(40, () -> true);

        assertEquals(List.of("loaded"), heard);
    }

    /** A load asked for (a restart, which names no loader) while the chain's load is running is run once it ends. */
    @Test
    public void aLoadAskedForWhileALoadIsRunningIsRunAfterIt() throws InterruptedException {
        AdLoadManager2 manager = position("pos-sched");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config(item("KS", "fill-1")));
        shadowOf(Looper.getMainLooper()).idle();
        AdLoadScheduler scheduler = new AdLoadScheduler(AdLoadManager2.getAdChain(manager));
        AtomicInteger passes = new AtomicInteger();
        // a loaded loader (each load pass checks that it has not expired) and one still loading
        AdLoader loaded = new AdLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.requireInstance().getSource("KS"), config(item("KS", "fill-1")).getAdConfig().get(0),
                new EmptyAdListener(), new ContentState(), "pos-sched") {
            @Override
            public boolean isExpired() {
                if (passes.incrementAndGet() == 1) {
                    scheduler.restart();
                }
                return false;
            }
        };
        loaded.loadFinished = true;
        loaded.loadSucceeded = true;
        AdLoader loading = new TestAdSource.Loaders().createLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.requireInstance().getSource("KS"), config(item("KS", "silent-2")).getAdConfig().get(0),
                new EmptyAdListener(), new ContentState(), "pos-sched");
        scheduler.setLoaders(List.of(slot(loaded, 1), slot(loading, 2)));

        scheduler.restart();
        runMainLooperWhile(200, () -> passes.get() < 2);

        assertEquals(2, passes.get());
    }

    /** A bidding loader that lost reports the winner's price with the configured step (1 yuan) in cents, fen kept. */
    @Test
    public void aLostBidReportsTheWinnersPriceWithItsFen() {
        PositionConfigBean config = bidConfig(item("KS", "bid-1"));
        BiddingAdLoader2 loser = new BiddingAdLoader2(RuntimeEnvironment.getApplication(), new TestAdSource(),
                config.getBidConfigs().get(0), new EmptyAdListener(), new ContentState(), "pos-loss") {
            @Override public void onLoadHandled() { }
            @Override public void onLossHandled() { }
            @Override public void onWinHandled() { }
        };
        loser.setPositionConfig(config);
        AdLoader winner = new AdLoader(RuntimeEnvironment.getApplication(), new TestAdSource(),
                config(item("KS", "fill-2")).getAdConfig().get(0), new EmptyAdListener(), new ContentState(), "pos-loss") { };
        winner.setPrice(12.34);

        loser.onBidLoss(winner);

        assertEquals(1334, loser.bidPrice);
    }

    /** Series and ad-id eCPM entries of different types sort by type (platform and code id), then newest first. */
    @Test
    public void ecpmEntriesOfDifferentTypesSortByTypeThenNewestFirst() {
        EcpmResponse.SeriesEcpm a = series(1, 10), b = series(2, 20), c = series(1, 30);
        List<EcpmResponse.SeriesEcpm> series = new ArrayList<>(List.of(a, b, c));
        series.sort(null);
        assertEquals(List.of(c, a, b), series);

        EcpmResponse.AdIdEcpm x = adId("GDT", "g1", 10), y = adId("KS", "k1", 20), z = adId("GDT", "g1", 30);
        List<EcpmResponse.AdIdEcpm> adIds = new ArrayList<>(List.of(x, y, z));
        adIds.sort(null);
        assertEquals(List.of(z, x, y), adIds);
    }

    /** Of two equally priced ads in AdSelector's price order, the one added first comes first and the other is next. */
    @Test
    public void ofTwoEquallyPricedAdsThePriceOrderHasTheOtherNext() {
        AdLoader a = new AdLoader(RuntimeEnvironment.getApplication(), new TestAdSource(),
                config(item("KS", "fill-1")).getAdConfig().get(0), new EmptyAdListener(), new ContentState(), "pos-1") { };
        AdLoader b = new AdLoader(RuntimeEnvironment.getApplication(), new TestAdSource(),
                config(item("KS", "fill-2")).getAdConfig().get(0), new EmptyAdListener(), new ContentState(), "pos-1") { };
        a.setPrice(5.0);
        b.setPrice(5.0);
        TreeSet<LoaderPriceComparator> sorted = new TreeSet<>(List.of(new LoaderPriceComparator(a), new LoaderPriceComparator(b)));

        assertEquals(a, sorted.first().loader);
        assertEquals(b, sorted.higher(sorted.first()).loader);
    }

    private static EcpmResponse.SeriesEcpm series(int adType, long execTime) {
        EcpmResponse.SeriesEcpm entry = new EcpmResponse.SeriesEcpm();
        entry.adType = adType;
        entry.execTime = execTime;
        return entry;
    }

    private static EcpmResponse.AdIdEcpm adId(String platform, String codeId, long execTime) {
        EcpmResponse.AdIdEcpm entry = new EcpmResponse.AdIdEcpm();
        entry.adPlatform = platform;
        entry.codeId = codeId;
        entry.execTime = execTime;
        return entry;
    }

    private static AdSlotState slot(AdLoader loader, int priority) {
        AdSlotState slot = new AdSlotState();
        slot.adLoader = loader;
        slot.priority = priority;
        slot.loading.set(true);
        return slot;
    }

    /** Runs the main looper as other threads hand it work, at most {@code rounds} times while {@code waiting} holds. */
    private static void runMainLooperWhile(int rounds, BooleanSupplier waiting) throws InterruptedException {
        for (int i = 0; i < rounds && waiting.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
