package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAdSource.config;
import static unnamed.TestAdSource.item;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;


import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adsource.kuaishousource.KuaishouSourceInitializer;

import com.syvetor.basis.componentprovider.ComponentManager;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The ad placements of the app's pages (job 20): the ad provider's delegates and the web pages' ads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPlacementTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    private DramaViewState position(String title) {
        DramaViewState state = new DramaViewState();
        state.setContext(RuntimeEnvironment.getApplication());
        state.setTitle(title);
        return state;
    }

    @Test
    public void aPositionsFailureReachesThePageAndAClosedAdItsClose() {
        DramaViewState state = position("pos-1");
        AbstractActivityDelegate delegate = ComponentManager.getInstance().getAdProvider().createDelegate(state,
                new AdCallbackAdapter() {
                    @Override
                    public void onError(String error) {
                        events.add("error " + error);
                    }

                    @Override
                    public void onClose() {
                        events.add("close");
                    }
                });
        AdViewController.AdEventListener listener = new AdViewController.AdEventListener(state, (AdViewController) delegate);

        listener.onAdFailed("no fill");
        listener.onAdClosed();

        assertEquals(List.of("error no fill", "close"), events);
    }

    @Test
    public void aWebPagesFeedAdIsThePositionsDelegateUnderThePagesNames() {
        DramaViewState state = position("feed-1");
        AdComponent feed = ComponentManager.getInstance().getAdProvider().createFeedAd(state);
        AdCallbackAdapter callback = new AdCallbackAdapter();

        feed.dispatch(callback);

        assertSame(state, feed.getViewState());
        assertSame(callback, state.getDataSource());
    }

    /**
     * A drama page's position through the program as it is joined: the saved config of the position (the server
     * cannot be reached) names the Kuaishou source, but the source's initializer registers it under its hidden
     * name, which the source manager refuses; so the position gets no chain and the page hears the manager's failure.
     */
    @Test
    public void aPagesPositionWhoseSourceIsNotRegisteredTellsThePageOfTheFailure() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(app);
        new KuaishouSourceInitializer().initializeSource(app);
        AdSourceManager.getInstance(SdkCore.getConfig());
        AdCacheManager.savePositionConfigAndLog("drama-feed", AdConfigConverter.convertPositionConfig(
                AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-1").setAdPositionType(1).setShowLimit(3)
                        .addAdConfig(AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(HIDDEN).setAdId("1002")
                                .setAdType(1).setPriorityS(1)).build()));

        AbstractActivityDelegate ad = ComponentManager.getInstance().getAdProvider().loadAd(position("drama-feed"),
                new AdCallbackAdapter() {
                    @Override
                    public void onLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onError(String error) {
                        events.add("error " + error);
                    }
                });
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        // the manager's report: its request's id (a UUID) and the position's id
        assertEquals(1, events.size());
        assertTrue(events.get(0).matches("error [0-9a-f-]{36}drama-feed"));
        assertFalse(ad.isReady());
    }

    @Test
    public void aWebPagesAdIsMadeForItsUnitByTheAdProviderAndCanBeHidden() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestHandler handler = new AdRequestHandler(activity);
        // the unit's key is read under a hidden name
        JSONObject unit = new JSONObject().put(HIDDEN, "unit-1");

        AbstractActivityDelegate delegate = handler.loadAd(unit, answer -> { });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(delegate instanceof AdViewController);
        assertEquals("unit-1", delegate.getHost().getTitle());
        assertTrue(handler.hide(unit));
        assertFalse(handler.hide(new JSONObject().put(HIDDEN, "unit-2")));
    }

    /** A source tells the caller of its load whether it is ready: the Baidu one without its app id is not. */
    @Test
    public void aSourcesLoadAnswersWhetherTheSourceIsReady() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2 noBaiduAppId = AppConfig2.createHelper().setBuildName("1").build();
        List<Boolean> answers = new ArrayList<>();

        new AdSdkBootstrap().loadAd(app, noBaiduAppId, (success, error) -> answers.add(success));
        new KuaishouLoaderFactory().loadAd(app, noBaiduAppId, (success, error) -> answers.add(success));

        assertEquals(List.of(false, true), answers);
    }

    /**
     * A position whose loader never answers hears its failure once its load's time runs out, and is not loaded again
     * (a reload's request for the config, refused, would fall back to the saved config and start the chain anew).
     */
    @Test
    public void aPositionWhoseLoaderNeverAnswersFailsOnceAfterItsLoadTimeout() throws InterruptedException {
        TestAdSource.reset();
        TestAdSource.startedPosition("silent-pos");
        AdCacheManager.savePositionConfigAndLog("silent-pos", config(item("KS", "silent-1")));

        new AdLoader3(RuntimeEnvironment.getApplication(), "silent-pos", new AdCallbackAdapter() {
            @Override
            public void onError(String error) {
                TestAdSource.events.add("failed");
            }
        }).load();
        // the saved config is read on a worker thread, the reload's request is refused on Volley's
        for (int i = 0; i < 200 && TestAdSource.events.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // the position type's load time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("load silent-1", "failed"), TestAdSource.events);
    }
}
