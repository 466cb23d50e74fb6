package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A position's saved waterfall as the drama UI loads and shows it through AdLoader3, on the SDKs' stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShowTest {

    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        MemberInfo source = new MemberInfo();
        source.name = "STAND-IN";
        source.owner = StandIns.class;
        source.type = StandIns.class;
        AdSourceManager.registerConfig(source);
        AdSourceManager.getInstance(SdkCore.getConfig());
        AdConfig5 global = new AdConfig5();
        global.appSourceConfig = "[{\"platform\":\"STAND-IN\",\"appId\":\"app-1\"}]";
        AdCacheManager.saveAdSourceStats(global);
        ConfigManager2.getInstance().refreshConfig();
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A shown ad is counted in the store and under the key that the counter's hidden names give (both empty), which
     * the account reads its saved session from; the store outlives the test in MmkvHolder, so it goes with the test.
     */
    @After
    public void tearDown() {
        MmkvHolder.getInstance().getMmkv("").removeValueForKey("");
    }

    /**
     * A GDT rewarded position whose waterfall loaded shows the loaded ad (its load reads the bid token, its show takes
     * the loaded loader); tapping the ad away gives the caller the reward and the close. A shown ad is not shown twice.
     */
    @Test
    public void aLoadedRewardedPositionShowsItsAdOnceAndTheCallerHearsRewardAndClose() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("reward-1",
                config(item(6, "r-1"), item(6, "r-2"), item(6, "r-3")));
        AdLoader3 ad = new AdLoader3(activity, "reward-1", recorder());
        loadAndShow(ad);
        // the stand-in's ad covers the page until it is tapped away
        ViewGroup page = (ViewGroup) activity.getWindow().getDecorView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loaded", "shown", "reward", "closed"), heard);

        // the shown ad is not shown again: the caller hears that there is none to show
        heard.clear();
        ad.show(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("event 503"), heard);
    }

    /** A native position with no view of the page's own shows its ad in the template of its style, in its container. */
    @Test
    public void aNativePositionShowsItsAdInTheTemplateOfItsStyle() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("native-1", config(item(1, "101").setAdStyle(10)));
        FrameLayout container = new FrameLayout(activity);
        loadAndShow(new AdLoader3(activity, "native-1", container, recorder()));

        // style 10 (NativeAdStyle5View) shows the ad's title in its title line
        TextView title = container.findViewById(R.id.tv_ad_title);
        assertEquals("Ad", title.getText().toString());
    }

    /** A page that gives its own view factory gets its ad in the view that the factory makes (the banner template). */
    @Test
    public void aNativePositionShowsItsAdInThePagesView() throws InterruptedException {
        AdCacheManager.savePositionConfigAndLog("native-2", config(item(1, "102").setAdStyle(10)));
        FrameLayout container = new FrameLayout(activity);
        DramaViewState state = new DramaViewState();
        state.setContext(activity);
        state.setTitle("native-2");
        state.setContainer(container);
        state.setCallback(new AdViewFactory() {
        });
        loadAndShow(new AdLoader3(state, recorder()));

        TextView title = container.findViewById(R.id.ad_subtitle);
        assertEquals("Ad", title.getText().toString());
    }

    /** Loads the position (its saved config is read on a worker thread), then shows it once it is loaded. */
    private void loadAndShow(AdLoader3 ad) throws InterruptedException {
        ad.load();
        for (int i = 0; i < 200 && !heard.contains("loaded"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ad.show(activity);
        ShadowLooper.idleMainLooper();
    }

    /** What the caller hears, under the names that the position's events reach it by. */
    private AdCallbackAdapter recorder() {
        return new AdCallbackAdapter() {
            @Override
            public void onClick() {
                heard.add("loaded");
            }

            @Override
            public void onVideoStart() {
                heard.add("shown");
            }

            @Override
            public void onReward() {
                heard.add("reward");
            }

            @Override
            public void onClose() {
                heard.add("closed");
            }

            @Override
            public void onEvent(AdError2 error) {
                heard.add("event " + error.getCode());
            }
        };
    }

    /**
     * The stand-in SDKs' source under a name of its own (the sources' hidden names are empty, which the registry
     * refuses) and its loaders for the types used here: GDT's rewarded video (6) and Kuaishou's native ad (1).
     */
    public static class StandIns extends AdLoaderBase implements AdLoaderProvider {
        @Override
        public AdLoader createLoader(Context context, AdLoaderBase source, PositionConfigBean.PositionConfigItem item,
                                     AdListener2 listener, ContentState state, String positionId) {
            return item.getAdType() == 1 ? new NativeAdLoader3(context, source, item, listener, state, positionId)
                    : new RewardVideoAdapter(context, source, item, listener, state, positionId);
        }

        @Override
        public void doLoadAd(Context context, AppConfig2 params) {
        }

        @Override
        public String getSdkName() {
            return "STAND-IN";
        }
    }

    private static PositionConfigBean config(AdConfigProto.AdConfigItem.Builder... items) {
        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder().setStgId("stg-1");
        Arrays.stream(items).forEach(answer::addAdConfig);
        return AdConfigConverter.convertPositionConfig(answer.setAdPositionType(1).setShowLimit(3).build());
    }

    private static AdConfigProto.AdConfigItem.Builder item(int adType, String adId) {
        return AdConfigProto.AdConfigItem.newBuilder().setAdPlatform("STAND-IN").setAdType(adType).setAdId(adId)
                .setPriorityS(1);
    }
}
