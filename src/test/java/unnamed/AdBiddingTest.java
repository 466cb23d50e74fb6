package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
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
import java.util.ArrayList;
import java.util.List;

/** A bidding position: its strategy request waits for the bidding sources' prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBiddingTest {

    private static final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        events.clear();
    }

    /**
     * The strategy request (whose server cannot be reached: its address is hidden) goes out with the prices that the
     * bidding sources gave, not as the layer starts them: a source that answers later is still heard.
     */
    @Test
    public void aBiddingSourceThatAnswersLaterIsHeardBeforeTheStrategyRequest() throws InterruptedException {
        AdLoadManager2 manager = startedPosition("pos-b1");

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                bidConfig(item("KS", "bid-1").setEcpmPrice(5), item("KS", "late-bid-2").setEcpmPrice(10)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals(List.of("load bid-1", "load late-bid-2", "position loaded"), events);
    }

    /** A position of an app whose modules (and their SDK config) are started, as the requests to the server need. */
    private static AdLoadManager2 startedPosition(String positionId) {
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
        AdLoadManager2 manager = new AdLoadManager2(app, new TextHolder(positionId), new ContentState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("position loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("position failed: " + msg);
            }
        });
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(app);
        return manager;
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
                    String adId = positionConfigItem.getAdId();
                    events.add("load " + adId);
                    setEcpm(positionConfigItem.getEcpmPrice());
                    if (adId.startsWith("late")) {
                        // the SDK answers a moment later
                        new Handler(Looper.getMainLooper()).postDelayed(() -> adListener.onAdLoaded(), 100);
                    } else {
                        adListener.onAdLoaded();
                    }
                }
            };
        }
    }

    private static PositionConfigBean bidConfig(AdConfigProto.AdConfigItem.Builder... bidItems) {
        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-1").setAdPositionType(1).setShowLimit(3).setBidStrategy(true);
        for (AdConfigProto.AdConfigItem.Builder item : bidItems) {
            answer.addBidConfigs(item);
        }
        return AdConfigConverter.convertPositionConfig(answer.build());
    }

    private static AdConfigProto.AdConfigItem.Builder item(String platform, String adId) {
        return AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(platform).setAdId(adId).setPriorityS(1);
    }
}
