package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.UserExpLevelCallback;
import com.syvetor.drama.model.DramaNetModel;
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


import kotlin.Unit;

/** Members that their callers reach under another name or in another form than the one the joined class wrote them in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FieldsS6Test.AnsweringServer.class,
        instrumentedPackages = "com.syvetor.drama.model.DramaNetModel")
public class FieldsS6Test {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The server is out of reach here (its request is built from hidden names): this stand-in answers an episode report at once. */
    @Implements(DramaNetModel.class)
    public static class AnsweringServer {
        static JSONObject answer;

        @Implementation
        protected void reportEvent(long time, int type, int subType, String source, String appType, int appStatus,
                                   ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
            listener.onResponse(answer);
        }
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /** A play-start report (report type 1) on the second episode hands the answer's count on: the report type picks the branch, not the episode. */
    @Test
    public void episodeReportBranchesOnItsReportType() throws Exception {
        AnsweringServer.answer = new JSONObject().put(HIDDEN, new JSONObject());
        int[] count = {-1};

        DataCenter.Companion.getInstance().updateEpisodeStatus(drama(1, "A"), 1L, 2, 1, "", "", 1,
                c -> { count[0] = c; return Unit.INSTANCE; }, message -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, count[0]);
    }

    /** An award's answer hands the user's exp and level to updateTicketState; the exp-and-level callback gives both back. */
    @Test
    public void ticketStateKeepsTheExpBesideTheLevel() {
        DataCenter center = DataCenter.Companion.getInstance();
        center.updateTicketState(42L, 3);
        long[] got = {-1, -1};

        new UserExpLevelCallback((exp, level) -> { got[0] = exp; got[1] = level; return Unit.INSTANCE; }, center).invoke(false);

        assertEquals(42L, got[0]);
        assertEquals(3L, got[1]);
    }

    private static DramaItem drama(long id, String type) {
        DramaItem item = new DramaItem();
        item.dramaInfo = new ScriptInfo();
        item.dramaInfo.id = id;
        item.dramaInfo.title = "drama " + id;
        item.dramaInfo.type = type;
        return item;
    }
}
