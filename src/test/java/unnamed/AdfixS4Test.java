package unnamed;

import static org.junit.Assert.assertEquals;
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
import java.util.ArrayList;
import java.util.List;

/** The ad-mediation load pipeline as the manager drives it: the position's config starts its chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdfixS4Test {

    private static final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        events.clear();
    }

    @Test
    public void thePositionsConfigStartsItsChainAndThePositionHearsTheLoadedAd() {
        AdLoadManager2 manager = newPosition();

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "no-fill-1"), item("KS", "fill-2")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("load no-fill-1", "load fill-2", "position loaded"), events);
        // the position's ad is the one that the chain chose, ready to show
        assertEquals("fill-2", manager.getCurrentLoader().getAdId());
    }

    @Test
    public void whenALayersTimeRunsOutTheChainHandsOnToTheNextLayer() {
        AdLoadManager2 manager = newPosition();

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(
                config(item("KS", "silent-1").setPriorityS(1), item("KS", "silent-2").setPriorityS(2)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        // the first layer's time (the position type's overtime) ran out: its chain node looked in the position's pool
        assertEquals(List.of("load silent-1", "load silent-2"), events);
    }

    @Test
    public void aLoaderOutsideAChainTellsItsListenerTheReasonItSetsAfterItsFailureReport() {
        newPosition();
        AdLoader loader = new TestLoaders().createLoader(RuntimeEnvironment.getApplication(),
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
                public void loadAd() {
                    String adId = positionConfigItem.getAdId();
                    events.add("load " + adId);
                    if (adId.startsWith("silent")) {
                        return;
                    }
                    if (adId.startsWith("no-fill")) {
                        // as the loaders of the ad sources report a failure
                        handleLoadFailure();
                        markFailed("no fill " + adId);
                    } else {
                        adListener.onAdLoaded();
                    }
                }
            };
        }
    }

    /** The SDK started, the source registered and the global config (with the server's source list) applied. */
    private static AdLoadManager2 newPosition() {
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
        return new AdLoadManager2(app, new TextHolder("pos-1"), new ContentState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("position loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("position failed: " + msg);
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
