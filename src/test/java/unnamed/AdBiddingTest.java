/*
 * Tests of a bidding position driven through AdLoadManager2. Each test starts a position with
 * TestAdSource.startedPosition and feeds a bid config through an AdEventLogger's onPositionConfig.
 * It then moves Robolectric's paused main looper forward and checks TestAdSource's shared events
 * list or the chain's readiness. The order of steps matters: loaders post their answers to the
 * main looper, so nothing is recorded until the test idles it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAdSource.bidConfig;
import static unnamed.TestAdSource.events;
import static unnamed.TestAdSource.item;
import static unnamed.TestAdSource.startedPosition;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** A bidding position: its bidding sources are loaded, their prices wait for the strategy request, the chain gets ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBiddingTest {

    @Before
    public void setUp() {
        // TestAdSource keeps its events and registrations in static state, so without this reset
        // one test's records would be seen by the next.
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
        // A real sleep before draining the looper gives work running off the main thread time to
        // post its results. If the looper were idled first, the later bidder's answer could be
        // missing when its posted tasks run.
        Thread.sleep(300);
        // The paused main looper runs only the tasks due within the given time, here one second of
        // posted and delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Both loads are recorded before the position reports loaded, so the later bidder's answer
        // was taken into account before the chain finished.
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
        // Six seconds of delayed main-looper work are run so the position's timed steps have all
        // fired before the events are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(List.of("position failed: "), events);

        // The show goes to a fully set-up Activity with no callback. The unchanged events list
        // afterwards shows that the failed position recorded nothing further.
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
        // getAdChain returns the position's chain as its base type. The cast gives access to
        // isChainReady2 and loaderTimeout, which the assertions read.
        AdLoadController4 chain = (AdLoadController4) AdLoadManager2.getAdChain(manager);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain idle runs only tasks already due, so the loaded loader is not yet counted ready
        // at this point.
        assertFalse(chain.isChainReady2());

        // Moving the clock forward by exactly loaderTimeout milliseconds runs the delayed task
        // that marks the loader ready in the chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chain.loaderTimeout));
        assertTrue(chain.isChainReady2());
    }
}
