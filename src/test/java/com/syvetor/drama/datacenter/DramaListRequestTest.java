package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.drama.model.DramaNetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AccountManager;
import unnamed.DramaGroup;
import unnamed.DramaItem;
import unnamed.ResponseCallbacks;
import unnamed.ScriptInfo;
import unnamed.SessionInfo;
import unnamed.StringDecoder;

/** The home feed's heat-type tabs: DataCenter groups the content SDK's dramas by the index config's drama types. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DramaListRequestTest.IndexServer.class, DramaListRequestTest.ContentSdk.class},
        instrumentedPackages = {"com.syvetor.drama.model.DramaNetModel", "com.hh.pangle.provider.ThirdGGSdkService"})
public class DramaListRequestTest {

    /** The index server is out of reach (its request is built from hidden names): this stand-in answers at once. */
    @Implements(DramaNetModel.class)
    public static class IndexServer {
        static JSONObject answer;

        @Implementation
        protected void submitWithFlag(boolean value, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                      ResponseCallbacks.ErrorListener errorListener) {
            listener.onResponse(answer);
        }
    }

    /** The content SDK's stand-in has no dramas: this one gives the test's. */
    @Implements(ThirdGGSdkService.class)
    public static class ContentSdk {
        static final List<ScriptInfo> dramas = new ArrayList<>();

        @Implementation
        protected void loadDramaChannels(Context context, Function1<List<ScriptInfo>, Unit> callback) {
            callback.invoke(dramas);
        }
    }

    @After
    public void tearDown() throws Exception {
        session().set(AccountManager.getInstance(), null);
        IndexServer.answer = null;
        ContentSdk.dramas.clear();
    }

    // the session that the index request waits for comes from its own server, out of reach here: it is set as that answer sets it
    private static Field session() throws Exception {
        Field f = AccountManager.class.getDeclaredField("sessionInfo");
        f.setAccessible(true);
        return f;
    }

    /** With two drama types in the index config, the dramas come back in one group per type, in the config's order. */
    @Test
    public void dramasComeGroupedByTheIndexConfigsTypes() throws Exception {
        session().set(AccountManager.getInstance(), new SessionInfo());
        IndexServer.answer = new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(
                "{\"configInfo\":{\"dramaTypeConfigs\":[{\"type\":1,\"typeName\":\"A\"},{\"type\":2,\"typeName\":\"B\"}]}}"));
        for (int id = 1; id <= 4; id++) {
            ScriptInfo drama = new ScriptInfo();
            drama.id = id;
            drama.title = "drama " + id;
            drama.type = id == 2 ? "B" : "A";
            ContentSdk.dramas.add(drama);
        }
        List<DramaGroup> groups = new ArrayList<>();
        CountDownLatch answered = new CountDownLatch(1);

        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(DataCenter.DEFAULT_TIMEOUT_MS, list -> {
            groups.addAll(list);
            answered.countDown();
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && answered.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            answered.await(10, TimeUnit.MILLISECONDS);
        }

        assertEquals(2, groups.size());
        assertEquals("A", groups.get(0).name);
        assertEquals("[1, 3, 4]", ids(groups.get(0).dramas));
        assertEquals("B", groups.get(1).name);
        assertEquals("[2]", ids(groups.get(1).dramas));
    }

    private static String ids(List<DramaItem> dramas) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem d : dramas) {
            ids.add(d.dramaInfo.id);
        }
        return ids.toString();
    }
}
