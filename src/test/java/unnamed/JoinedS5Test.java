package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Reads of the joined classes that pointed at a piece's own field, which nothing set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = JoinedS5Test.RecordingSensors.class,
        instrumentedPackages = "com.sensorsdata")
public class JoinedS5Test {

    static final List<JSONObject> sessions = new ArrayList<>();

    /** The analytics stand-in keeps nothing; this one keeps the ad sessions that are sent. */
    @Implements(SensorsDataAPI.class)
    public static class RecordingSensors {
        @Implementation
        protected void track(String eventName, JSONObject properties) {
            if (EventReporter6.EVENT_SESSION.equals(eventName)) {
                sessions.add(properties);
            }
        }
    }

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        sessions.clear();
    }

    /** A high-eCPM request's session is stamped with the time its manager was given (HighEcpmAdManager's request start). */
    @Test
    public void aHighEcpmRequestsSessionCarriesTheRequestsStartTime() {
        AdLoadManager2 manager = newPosition("pos-j1");
        manager.startRequest(new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem(), 12345L, 0L);

        new AdLoadManager2.AdEventLogger(manager, "req-1").onPositionConfig(config(item("KS", "fill-1")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(12345L, sessions.get(0).optLong("timestamp"));
    }

    private static AdLoadManager2 newPosition(String positionId) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        MemberInfo source = new MemberInfo();
        source.name = "KS";
        source.owner = AdWaterfallTest.TestSource.class;
        source.type = AdWaterfallTest.TestLoaders.class;
        AdSourceManager.registerConfig(source);
        AdSourceManager.getInstance(SdkCore.getConfig());
        AdConfig5 global = new AdConfig5();
        global.appSourceConfig = "[{\"platform\":\"KS\",\"appId\":\"ks-app\"}]";
        AdCacheManager.saveAdSourceStats(global);
        ConfigManager2.getInstance().refreshConfig();
        return new AdLoadManager2(app, new TextHolder(positionId), new ContentState(), new EmptyAdListener() { });
    }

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
