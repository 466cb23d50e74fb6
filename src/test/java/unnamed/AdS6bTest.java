package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A loader's timeout, which the chain posts when the loader reports and which marks it ready in the chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdS6bTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /** The bidding loader that loaded is marked ready in the chain once its time is up, so the chain is ready. */
    @Test
    public void aLoadedLoaderIsReadyOnceItsTimeoutPasses() {
        AdLoadManager2 manager = startedPosition("pos-s6b-1");
        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5)));
        AdLoadController4 chain = (AdLoadController4) AdLoadManager2.getAdChain(manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chain.isChainReady2());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chain.loaderTimeout));
        assertTrue(chain.isChainReady2());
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
                    return true;
                }

                @Override
                public void loadAd() {
                    setEcpm(positionConfigItem.getEcpmPrice());
                    adListener.onAdLoaded();
                }
            };
        }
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
        return new AdLoadManager2(app, new TextHolder(positionId), new ContentState(), new EmptyAdListener());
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
