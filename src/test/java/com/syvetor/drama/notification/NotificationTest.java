package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelConfig2;
import unnamed.DramaItem;
import unnamed.NotificationHelper;
import unnamed.PreferenceStore;
import unnamed.ScriptInfo;
import unnamed.StringDecoder;
import unnamed.UserInfo3;

/** Job 16: the resident notification, set up when the app goes to the background and filled by the play page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Application app = RuntimeEnvironment.getApplication();
    private Object sourceType;

    @Before
    public void setUp() throws Exception {
        // the management is a singleton: each test starts with none, as a fresh process does
        Field instance = DramaNotificationManagement.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the user is active and allowed: the flag's key is a hidden string
        PreferenceStore.openCacheStore(app).putBoolean(HIDDEN, false).commit();
        // the drama source type comes with the server's config (out of reach here): CSJ dramas
        Field type = DataCenter.class.getDeclaredField("cachedDramaSourceType");
        type.setAccessible(true);
        sourceType = type.get(DataCenter.Companion.getInstance());
        type.set(DataCenter.Companion.getInstance(), 1);
    }

    @After
    public void tearDown() throws Exception {
        // the stores and the data center outlive the test: leave them as they were
        Field preferences = PreferenceStore.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(PreferenceStore.openCacheStore(app))).edit().remove(HIDDEN).commit();
        Field type = DataCenter.class.getDeclaredField("cachedDramaSourceType");
        type.setAccessible(true);
        type.set(DataCenter.Companion.getInstance(), sourceType);
        DataCenter.Companion.getInstance().setCurrentDrama(null);
        DataCenter.Companion.getInstance().setCurrentDrama2(null);
    }

    /**
     * The app pauses: the notification is set up (its tap opens the trampoline page, its close button's broadcast
     * reaches the router receiver); the play page then fills it with the drama it shows. The posting ends where
     * NotificationHelper looks its NotificationManager up by a hidden service name (none here): the code's own path.
     */
    @Test
    public void pausingSetsUpTheNotificationAndThePlayPageFillsIt() {
        new DramaMainBusinessService().onAppPaused(null);

        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        Intent tap = shadowOf(DramaNotificationManagement.getBuilder(management).build().contentIntent).getSavedIntent();
        assertEquals(NotificationPolytechnicActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DramaNotificationManagement.NOTIFICATION_ACTION, tap.getAction());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DramaNotificationRemoteViews.CLOSE_ACTION)).get(0)
                instanceof DramaNotificationManagement.RouterBroadcastReceiver);
        assertEquals(R.layout.gz_drama_notification_view, management.getRemoteViews().getLayoutId());

        // CSJDramaPlayFragment keeps the drama it shows and subscribes the notification
        DataCenter.Companion.getInstance().setCurrentDrama(drama("A drama of long title", 3));
        management.postVibrateNotification();
        NullPointerException end = assertThrows(NullPointerException.class, ShadowLooper::idleMainLooper);
        assertEquals("notifyWithTag", end.getStackTrace()[0].getMethodName());

        View shown = management.getRemoteViews().apply(app, null);
        assertEquals("A drama " + HIDDEN, ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(HIDDEN + 3 + HIDDEN, ((TextView) shown.findViewById(R.id.sub_title)).getText().toString());
    }

    /** The silent channel plays no sound and does not vibrate (the helper is given the system's NotificationManager under its hidden service name). */
    @Test
    public void theSilentChannelMakesNoSoundAndDoesNotVibrate() throws Exception {
        Context withManager = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        };
        Constructor<NotificationHelper> constructor = NotificationHelper.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);

        constructor.newInstance(withManager).ensureSilentChannel(new ChannelConfig2("quiet", "Quiet"));

        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("quiet");
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
    }

    /** The drama of the new-user tip (DataCenter's last drama) comes before the one the play page keeps, with its own line. */
    @Test
    public void newUserTipDramaComesFirst() {
        DataCenter.Companion.getInstance().setCurrentDrama(drama("kept", 3));
        DataCenter.Companion.getInstance().setCurrentDrama2(drama("tip", 5));
        DramaNotificationRemoteViews views = new DramaNotificationRemoteViews(app);
        List<Boolean> available = new ArrayList<>();

        views.checkAvailable(available::add);

        assertEquals(List.of(true), available);
        assertEquals("tip", views.title);
        assertEquals(HIDDEN, views.content);
    }

    /** The tap opens the newest drama of the watch history that the config brought (not a field that nothing fills). */
    @Test
    public void theNewestDramaIdComesFromTheWatchHistory() {
        UserInfo3.ViewDrama viewed = new UserInfo3.ViewDrama();
        viewed.id = "42";
        List<UserInfo3.ViewDrama> history = new ArrayList<>();
        history.add(viewed);
        DataCenter.Companion.getInstance().setViewDramas(history);
        String[] newest = new String[1];
        try {
            DataCenter.Companion.getInstance().requestDramaListHistoryOnlyID(id -> {
                newest[0] = id;
                return kotlin.Unit.INSTANCE;
            });
        } finally {
            DataCenter.Companion.getInstance().setViewDramas(null);
        }
        assertEquals("42", newest[0]);
    }

    private static DramaItem drama(String title, int episode) {
        DramaItem item = new DramaItem();
        item.dramaInfo = new ScriptInfo();
        item.dramaInfo.id = 7;
        item.dramaInfo.title = title;
        item.dramaInfo.current = episode;
        return item;
    }
}
