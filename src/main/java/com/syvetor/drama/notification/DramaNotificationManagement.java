/*
 * Posts, refreshes and cancels a single tagged notification whose custom content shows a drama
 * item, through one lazily created singleton. Each public entry point first asks DataCenter for a
 * source-type state, and a gate callback either stops or runs the matching show or cancel path.
 * The show paths set up a broadcast receiver, a shared Notification.Builder and two channels once,
 * then ask the remote views to bind content and post only when they report it available. The
 * builder, remote views and retryCount are instance state shared by both show paths and read by
 * the receiver.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ChannelConfig2;
import unnamed.AppHelper;
import unnamed.AppSettings;
import unnamed.BooleanCallback;
import unnamed.ChannelConfig;
import unnamed.NotificationHelper;
import unnamed.PushEventTracker;
import unnamed.StringDecoder;
import kotlin.Unit;

public class DramaNotificationManagement {
    /**
     * Action of the content intent opened from the notification, and one of the two actions the
     * receiver is registered for.
     */
    public static final String NOTIFICATION_ACTION;
    private static final String CHANNEL_ID_PRIMARY;
    private static final String CHANNEL_ID_SECONDARY;
    private static final String CHANNEL_ID_FALLBACK;
    private static final String EXTRA_KEY;
    public static String EXTRA_TAG;
    private static final String NOTIFICATION_TAG;
    /**
     * Set in the static block from NOTIFICATION_TAG; tag and id together identify the one
     * notification this class posts, replaces and cancels.
     */
    private static final int NOTIFICATION_ID;
    /**
     * Upper bound on retryCount before the remote views are rebuilt.
     */
    private static final int MAX_RETRY_COUNT = 10;
    private static volatile DramaNotificationManagement instance;
    /**
     * Channel configs passed to NotificationHelper both when channels are ensured in
     * setupNotification and when a post is made.
     */
    private final ChannelConfig2 soundAlert = new ChannelConfig2(StringDecoder.decode(new byte[]{},
            new byte[]{}),
            StringDecoder.decode(new byte[]{},
            new byte[]{}));
    private final ChannelConfig2 vibrateAlert = new ChannelConfig2(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Set once by setupNotification and never cleared, so receiver registration, builder creation
     * and channel setup happen once per instance.
     */
    private boolean receiverRegistered = false;
    private Notification.Builder builder;
    /**
     * Counts successful posts since the remote views were last built.
     */
    private int retryCount;
    /**
     * Null until setupNotification runs; replaced when retryCount passes MAX_RETRY_COUNT.
     */
    private IDramaNotificationRemoteViews remoteViews;

    static {
        NOTIFICATION_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
        CHANNEL_ID_PRIMARY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        CHANNEL_ID_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        CHANNEL_ID_FALLBACK = StringDecoder.decode(new byte[]{},
                new byte[]{});
        EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        EXTRA_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        NOTIFICATION_TAG = ChannelConfig.notificationTag;
        // The tag must parse as a decimal int or class initialization fails; a tag of 7 gives id
        // 100007.
        NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    }

    private DramaNotificationManagement() {}

    /**
     * A state of 2 stops here; otherwise the sound notification is shown unless the user group
     * test matches the build type. Null stands for the Kotlin Unit result.
     */
    private Unit onSoundGateResult(Integer state) {
        if (state == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBuildType()) {
            showSoundNotification();
        }
        return null;
    }

    /**
     * Needs builder to be set, so it runs only after setupNotification creates it. The new views
     * replace the builder's content, and from Lollipop on the notification is marked private for
     * secure lock screens.
     */
    private void updateRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    // Looks for our notification (same tag, id and channel) among the active ones.
    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager)
                AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notification : activeNotifications) {
            boolean tagMatch = TextUtils.equals(notification.getTag(), NOTIFICATION_TAG);
            boolean idMatch = notification.getId() == NOTIFICATION_ID;
            boolean channelMatch = true;
            // Below Android O notifications carry no channel, so only tag and id are compared
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_PRIMARY)
                        || TextUtils.equals(notification.getNotification().getChannelId(), CHANNEL_ID_FALLBACK);
            }
            if (tagMatch && idMatch && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while remoteViews is null, so the callback never fires before setupNotification
     * has run.
     */
    private void loadContent(BooleanCallback<Boolean> available) {
        IDramaNotificationRemoteViews views = remoteViews;
        if (views != null) {
            views.checkAvailable(available);
        }
    }

    private Unit onVibrateGateResult(Integer state) {
        if (state == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBuildType()) {
            showVibrateNotification();
        }
        return null;
    }

    private Unit onSilentGateResult(Integer state) {
        if (state == 2) {
            return null;
        }
        // Unlike the other gates, this posts only when our notification is already active, so a
        // refresh never creates a new one; it reposts through the vibrate path.
        if (!UserGroupTestManager.Companion.getInstance().matchesBuildType() && hasActiveNotification()) {
            showVibrateNotification();
        }
        return null;
    }

    /**
     * Double-checked locking; instance is volatile so other threads see a fully constructed
     * object.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * Static so it can be passed as a method reference without an instance; cancels by the shared
     * tag and id.
     */
    public static Unit onCancelResult(Integer state) {
        if (state == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBuildType()) {
            NotificationHelper.getInstance(AppHelper.getApplication())
                    .cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    private void showSoundNotification() {
        // Returns early when AppSettings does not allow posting, before any setup work.
        if (!AppSettings.getInstance().isActiveAndAllowed()) {
            return;
        }
        setupNotification();
        // Rebuild the remote views after too many updates
        if (retryCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            retryCount = 0;
            updateRemoteViews();
        }
        loadContent(new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean available) {
                // Nothing is posted when no drama content could be bound.
                if (!available) {
                    return;
                }
                // Counted before posting; the count drives the rebuild check at the top of this
                // method.
                retryCount++;
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                // Posts under the shared tag and id with the vibrateAlert config and flags true,
                // false; the vibrate path passes soundAlert and false, true.
                NotificationHelper.getInstance(AppHelper.getApplication())
                        .notifyWithTag(NOTIFICATION_TAG, NOTIFICATION_ID,
                                getVibrateAlert(DramaNotificationManagement.this),
                                getBuilder(DramaNotificationManagement.this), true, false);
            }
        });
    }

    private void showVibrateNotification() {
        if (!AppSettings.getInstance().isActiveAndAllowed()) {
            return;
        }
        setupNotification();
        // Rebuild the remote views after too many updates
        if (retryCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            retryCount = 0;
            updateRemoteViews();
        }
        loadContent(new BooleanCallback<Boolean>() {
            @Override
            public void onResult(Boolean available) {
                if (!available) {
                    return;
                }
                retryCount++;
                builder.setVibrate(new long[]{});
                // Clears the sound the other path may have set, since both paths share one
                // builder.
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppHelper.getApplication())
                        .notifyWithTag(NOTIFICATION_TAG, NOTIFICATION_ID,
                                getSoundAlert(DramaNotificationManagement.this),
                                getBuilder(DramaNotificationManagement.this), false, true);
            }
        });
    }

    public void postVibrateNotification() {
        // Each public entry point only queues a DataCenter source-type lookup; the work happens
        // later in the matching gate callback.
        DataCenter.Companion.getInstance().dramaSourceType(this::onVibrateCheck);
    }

    public void cancelNotification() {
        DataCenter.Companion.getInstance().dramaSourceType(DramaNotificationManagement::onCancelResult);
    }

    public void postSoundNotification() {
        DataCenter.Companion.getInstance().dramaSourceType(this::onSoundCheck);
    }

    public void refreshActiveNotification() {
        DataCenter.Companion.getInstance().dramaSourceType(this::onSilentCheck);
    }

    public void setupNotification() {
        // Makes setup idempotent; both show paths call it every time before touching builder.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        BroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFICATION_ACTION);
        filter.addAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AppHelper.getApplication().registerReceiver(receiver, filter);

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update one
        // PendingIntent; the PushAutoTrackHelper hooks wrap the standard call for push analytics.
        Intent intent = new Intent(NOTIFICATION_ACTION);
        intent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppHelper.getApplication();
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // setShowWhen(false) is only the starting state; each post turns it on with a fresh
        // timestamp.
        builder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // Must follow builder creation because updateRemoteViews writes to builder.
        updateRemoteViews();

        // Creates both channels up front so either post path finds its channel in place.
        NotificationHelper.getInstance(AppHelper.getApplication()).ensureChannel(soundAlert, true, true);
        NotificationHelper.getInstance(AppHelper.getApplication()).ensureChannel(vibrateAlert, true, false);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Acts on one action only: logs a click with the current views' title, content and target url
     * when views exist, then cancels.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = getInstance().getRemoteViews();
                    if (remoteViews != null) {
                        PushEventTracker.trackPushClicked(remoteViews.title, remoteViews.content,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}), remoteViews.targetUrl);
                    }
                    // cancelNotification goes through the DataCenter gate and may do nothing,
                    // while cancelAll on the next line runs unconditionally.
                    getInstance().cancelNotification();
                    NotificationHelper.getInstance(AppHelper.getApplication()).cancelAll();
                }
            }
        }
    }

    /**
     * Public wrappers so the gate methods can be passed as method references; the gate result is
     * dropped and null returned as Unit.
     */
    public Unit onSoundCheck(Integer integer) {
        onSoundGateResult(integer);
        return null;
    }

    public Unit onVibrateCheck(Integer integer) {
        onVibrateGateResult(integer);
        return null;
    }

    public Unit onSilentCheck(Integer integer) {
        onSilentGateResult(integer);
        return null;
    }

    /**
     * Static accessors taking the instance let the anonymous callbacks reach these fields.
     */
    public static ChannelConfig2 getSoundAlert(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.soundAlert;
    }

    public static ChannelConfig2 getVibrateAlert(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.vibrateAlert;
    }

    /**
     * Returns the value from before the increment.
     */
    public static int incrementRetryCount(DramaNotificationManagement retry) {
        return retry.retryCount++;
    }

    public static Notification.Builder getBuilder(DramaNotificationManagement dramaNotificationManagement) {
        return dramaNotificationManagement.builder;
    }

    public static String getNotificationTag() {
        return NOTIFICATION_TAG;
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
