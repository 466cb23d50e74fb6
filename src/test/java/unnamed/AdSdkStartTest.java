package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import androidx.startup.InitializationProvider;

import com.blankj.utilcode.util.Utils;
import com.syvetor.main.TestDramaApplication;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ad SDK's start, as the app's start (DramaApplication, AppInitializer, AppServices.start) reaches SdkCore.init:
 * the registered sources are started, the cache controller hears the global config, each platform is registered.
 * The shadow gives the class a sandbox (class loader) of its own, so the SDK's start in it is the process's first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdSdkStartTest.FirstRun.class, shadows = AdSdkStartTest.RecordingRegistry.class)
public class AdSdkStartTest {

    private static final String SOURCE = "ADSTART";
    private static final List<MemberInfo> registered = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();

    /**
     * DramaApplication as a device starts it: first the manifest's initializers (androidx.startup's provider, which
     * Robolectric does not start), with this test's source registered beside them, and the server's source list
     * (naming that source) that an earlier run kept; then the Application's own start.
     */
    public static class FirstRun extends TestDramaApplication {
        @Override
        public void onCreate() {
            Utils.init(this);
            MMKV.initialize(this);
            Robolectric.setupContentProvider(InitializationProvider.class);
            MemberInfo source = new MemberInfo();
            source.name = SOURCE;
            source.owner = TestSource.class;
            source.type = TestLoaders.class;
            AdSourceManager.registerConfig(source);
            AdCacheManager.saveEncodedAdSourceList("[{\"platform\":\"" + SOURCE + "\",\"appId\":\"start-app\"}]");
            super.onCreate();
        }
    }

    /** Keeps what is registered with the source registry (the hidden names of the platforms are refused there). */
    @Implements(AdSourceManager.class)
    public static class RecordingRegistry {
        @Implementation
        protected static void registerConfig(MemberInfo cfg) {
            registered.add(cfg);
            reflector(Registry.class).registerConfig(cfg);
        }
    }

    @ForType(AdSourceManager.class)
    interface Registry {
        @Static
        @Direct
        void registerConfig(MemberInfo cfg);
    }

    @Before
    public void setUp() throws Exception {
        events.clear();
        // the start keeps the OAID request's "reported" flag under the hidden settings name and key that the ad
        // display manager reads as its "shown" state (which blocks ads): the test goes on from none
        Utils.getApp().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .edit().clear().commit();
        java.lang.reflect.Field instance = AdDisplayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSdksStartStartsTheRegisteredSourceAndItsPositionLoads() throws InterruptedException {
        // the registry was made, and the source started (its doLoadAd), by the SDK's start in the Application's start
        assertTrue(AdSourceManager.requireInstance().getSource(SOURCE).isReady());

        AdCacheManager.savePositionConfigAndLog("pos-start", AdConfigConverter.convertPositionConfig(
                AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-1").setAdPositionType(1).setShowLimit(3)
                        .addAdConfig(AdConfigProto.AdConfigItem.newBuilder()
                                .setAdPlatform(SOURCE).setAdId("fill-1").setPriorityS(1)).build()));
        // the page hears the loaded ad as onClick: AdViewController hands the position's onAdLoaded on so, and
        // AdLoader3 ends its load's timeout on it
        new AdLoader3(RuntimeEnvironment.getApplication(), "pos-start", new AdCallbackAdapter() {
            @Override
            public void onClick() {
                events.add("loaded");
            }
        }).load();
        // the position's config is asked of the server first (which cannot be reached), then taken from the store
        for (int i = 0; i < 200 && !events.contains("loaded"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("load fill-1", "loaded"), events);
    }

    @Test
    public void theGlobalConfigsRecycleFlagStartsAndStopsTheCacheMonitor() throws InterruptedException {
        Set<Thread> before = monitors();
        EventBus.getDefault().post(new SessionHolder(recycle(1)));
        Set<Thread> started = monitors();
        started.removeAll(before);
        assertEquals(1, started.size());

        EventBus.getDefault().post(new SessionHolder(recycle(0)));
        Thread monitor = started.iterator().next();
        monitor.join(5000);
        assertFalse(monitor.isAlive());
    }

    @Test
    public void theManifestsInitializersRegisterEachPlatformsLoaderFactoryWithItsSource() {
        Map<Class<?>, Class<?>> sourceOfFactory = new HashMap<>();
        for (MemberInfo info : registered) {
            sourceOfFactory.put(info.type, info.owner);
        }
        assertEquals(TtAdAdapter.class, sourceOfFactory.get(AdLoaderFactory5.class));
        assertEquals(DefaultAdLoader.class, sourceOfFactory.get(LoaderFactoryWithLog.class));
        assertEquals(AdSdkBootstrap.class, sourceOfFactory.get(ConfiguredAdLoaderFactory.class));
        assertEquals(KuaishouLoaderFactory.class, sourceOfFactory.get(LoaderFactoryWithLogB.class));
    }

    private static AdConfig5 recycle(int status) {
        AdConfig5 config = new AdConfig5();
        config.adReqFreqConfig = new AdConfig5.AdReqFreqConfig();
        config.adReqFreqConfig.highPriceUnshowRecycleStatus = status;
        return config;
    }

    private static Set<Thread> monitors() {
        Set<Thread> monitors = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AdCacheMonitor") && thread.isAlive()) {
                monitors.add(thread);
            }
        }
        return monitors;
    }

    /** The source that the test registers under its own name: ready once the SDK starts it. */
    public static class TestSource extends AdLoaderBase {
        @Override
        public void doLoadAd(Context context, AppConfig2 params) {
            markReady();
        }

        @Override
        public String getSdkName() {
            return SOURCE;
        }
    }

    /** Its loaders' factory: each loader is a plain SDK stand-in whose ad loads. */
    public static class TestLoaders implements AdLoaderProvider {
        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                                     AdListener2 listener, ContentState state, String positionId) {
            return new StandInAd(context, source, config, listener, state, positionId);
        }
    }

    static class StandInAd extends AdLoader {
        StandInAd(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem config,
                  AdListener2 listener, ContentState state, String positionId) {
            super(context, source, config, listener, state, positionId);
        }

        @Override
        public void loadAd() {
            events.add("load " + positionConfigItem.getAdId());
            adListener.onAdLoaded();
        }
    }
}
