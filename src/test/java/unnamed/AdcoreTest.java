package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdcoreTest {

    private static final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        events.clear();
    }

    @Test
    public void aPositionsConfigBuildsItsWaterfallWithoutTheSourcesThatNoInitializerRegistered() {
        AdLoadManager2 manager = positionWithConfig(
                item("KS", "no-fill-1"), item("UNKNOWN", "x-2"), item("KS", "fill-3"));
        AdLoader head = AdLoadManager2.getAdChain(manager).headLoader;
        // the source that no initializer registered is left out of the chain
        assertEquals("no-fill-1", head.positionConfigItem.getAdId());
        assertEquals("fill-3", head.getNext().positionConfigItem.getAdId());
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

    /**
     * The app's start as the ad core joins it: the SDK started, the source registered, the global config (with the
     * server's source list) applied, and the position's config, converted from the server's answer, handed to the
     * position's manager.
     */
    private static AdLoadManager2 positionWithConfig(AdConfigProto.AdConfigItem.Builder... items) {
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

        AdConfigProto.AdConfigResp.Builder answer = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId("stg-1").setAdPositionType(1).setShowLimit(3);
        for (AdConfigProto.AdConfigItem.Builder item : items) {
            answer.addAdConfig(item);
        }
        PositionConfigBean config = AdConfigConverter.convertPositionConfig(answer.build());
        AdLoadManager2 manager = new AdLoadManager2(app, new TextHolder("pos-1"), new ContentState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("position loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("position failed: " + msg);
            }
        });
        AdLoadManager2.callApplyPositionConfig(manager, "req-1", config);
        return manager;
    }

    private static AdConfigProto.AdConfigItem.Builder item(String platform, String adId) {
        return AdConfigProto.AdConfigItem.newBuilder().setAdPlatform(platform).setAdId(adId).setPriorityS(1);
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
}
