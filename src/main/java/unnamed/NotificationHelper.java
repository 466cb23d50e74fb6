/*
 * Builds and posts system notifications through a lazily created singleton. showNotification picks
 * an optional bundled sound and fills placeholders in template strings. It then either uses a
 * custom RemoteViews layout for styles 1 and 2, with the image loaded asynchronously through
 * IconLoadTask, or builds a standard notification. On Android O and later, each post first
 * registers a high-importance channel from the ChannelConfig2. notifyWithTag and ensureChannel
 * serve callers who supply their own builder, and ensureChannel deletes and recreates a channel
 * that already exists.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile NotificationHelper instance;
    private final NotificationManager notificationManager;
    private final int TYPE_DEFAULT = 1;
    private final int TYPE_SILENT = 2;
    private final int TYPE_VIBRATE = 3;
    private final String IPHONE_SOUND_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String GOLD_SOUND_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String USER_ID_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String FALLBACK_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        // Only the first caller's context is used, since the singleton is built once; the cancel
        // methods and ensureChannel check this field for null.
        this.notificationManager = (NotificationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a resource URI for one of the two bundled raw sounds when soundTag matches that
     * sound's name, or null for the default sound. soundTag must not be null, since equals is
     * called on it.
     */
    private Uri resolveSoundUri(Context context, String soundTag) {
        Uri soundUri = null;
        if (soundTag.equals(IPHONE_SOUND_NAME)) {
            // The URI is joined from a decoded prefix, the package name, a decoded separator and
            // the raw resource id.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundTag.equals(GOLD_SOUND_NAME)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    /**
     * null leaves the channel's default sound in place, and channel sounds only exist from O on.
     */
    private void applyChannelSound(Uri soundUri, NotificationChannel notiChannel) {
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notiChannel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * Treats the theme as dark when the system notification text colour is not near black.
     * Example: text 0xFF202020 is about 55 from black, which is under 180, so the theme is not
     * dark; white text is about 442 away, so it is dark.
     */
    private boolean isDarkTheme(Context context) {
        return !isColorSimilar(0xFF000000, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification only to get the platform's content layout, inflates it, and
     * reads the title colour, falling back to searching the tree. From N on the layout comes from
     * the builder; earlier versions read the built notification's contentView.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder nb = new Notification.Builder(context);
        Notification n = nb.build();
        RemoteViews remoteViews = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = nb.createContentView();
        } else {
            remoteViews = n.contentView;
        }

        int layoutId = remoteViews.getLayoutId();
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (contentView.findViewById(android.R.id.title) != null) {
            return ((TextView) contentView.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return this.findTextColor(contentView);
    }

    /**
     * Walks nested ViewGroups breadth-first with the list as a queue. Each TextView whose colour
     * is not -1 (opaque white) overwrites the result, so the last such view visited wins, and 0 is
     * returned if there is none.
     */
    private int findTextColor(ViewGroup contentView) {
        int result = 0;
        LinkedList<ViewGroup> mLinkedList = new LinkedList<>();
        mLinkedList.add(contentView);
        while (mLinkedList.size() > 0) {
            ViewGroup first = mLinkedList.getFirst();
            for (int j = 0; j < first.getChildCount(); j++) {
                if (first.getChildAt(j) instanceof ViewGroup) {
                    mLinkedList.add((ViewGroup) first.getChildAt(j));
                } else if (first.getChildAt(j) instanceof TextView) {
                    if (((TextView) first.getChildAt(j)).getCurrentTextColor() != -1) {
                        result = ((TextView) first.getChildAt(j)).getCurrentTextColor();
                    }
                }
            }
            // remove(Object) drops the first occurrence, which is the head just processed.
            mLinkedList.remove(first);
        }

        return result;
    }

    /**
     * Forces both colours opaque so alpha cannot matter, then compares their Euclidean RGB
     * distance against 180.
     */
    private boolean isColorSimilar(int colorA, int colorB) {
        colorA |= 0xFF000000;
        colorB |= 0xFF000000;
        int dr = Color.red(colorA) - Color.red(colorB);
        int dg = Color.green(colorA) - Color.green(colorB);
        int db = Color.blue(colorA) - Color.blue(colorB);
        double distance = Math.sqrt(dr * dr + dg * dg + db * db);
        return distance < 180.0D;
    }

    /**
     * Type 1 shows the right image slot, type 2 the left, and any other type hides both;
     * imageViewId 0 marks "no image".
     */
    private void showCustomNotification(Context context, ChannelConfig2 channelConfig, int notificationId, PendingIntent pendingIntent, String title, String content, int type, String bigPic, Uri soundUri) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteView.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        int imageViewId;
        switch (type) {
            case 1:
                remoteView.setViewVisibility(R.id.iv_left, View.GONE);
                remoteView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                imageViewId = R.id.iv_right;
                break;
            case 2:
                remoteView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteView.setViewVisibility(R.id.iv_right, View.GONE);
                imageViewId = R.id.iv_left;
                break;
            default:
                remoteView.setViewVisibility(R.id.iv_left, View.GONE);
                remoteView.setViewVisibility(R.id.iv_right, View.GONE);
                imageViewId = 0;
        }
        // isDarkTheme inflates views and can throw; on failure the layout's own text colours stay.
        try {
            if (isDarkTheme(context)) {
                remoteView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteView);
        NotificationManager localNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        prepareChannel(channelConfig, soundUri, builder, localNotificationManager);
        Notification notification = builder.build();
        // Assigning replaces the flags build() set, so auto-cancel is listed here again together
        // with ongoing.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONGOING_EVENT;

        // Without an image slot or a URL, the notification is posted at once; otherwise posting
        // waits for IconLoadListener after the load succeeds or fails.
        if (imageViewId == 0 || TextUtils.isEmpty(bigPic)) {
            if (localNotificationManager != null) {
                localNotificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(localNotificationManager, notificationId, notification);
            }
            return;
        }

        // The notification is not posted here; IconLoadListener posts it with the same id when the
        // load finishes.
        MainThreadRunner.postOnMain(new IconLoadTask(this, context, bigPic, localNotificationManager, notificationId, notification, remoteView, imageViewId));
    }

    /**
     * From O on, registers a high-importance channel and binds the builder to it; the manager is
     * used without a null check.
     */
    private void prepareChannel(ChannelConfig2 channelConfig, Uri soundUri, Notification.Builder builder, NotificationManager localNotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelConfig.channelId;
            String name = channelConfig.channelName;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            applyChannelSound(soundUri, mChannel);
            localNotificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(channelConfig.channelId);
        }
    }

    /**
     * Double-checked locking: the second check stops two racing threads from both constructing the
     * helper.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * When the flag is true, sound is cleared; when false, the default notification sound is used.
     * Lights and vibration are enabled only when it is false, and both branches set an empty
     * vibration pattern.
     */
    private void configureChannel(boolean silentMode, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (silentMode) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!silentMode);
            channel.enableVibration(!silentMode);
        }
    }

    /**
     * The small icon depends on DeviceInfo.isSuspiciousEnvironment(). Maximum priority applies on
     * versions before channels, and private visibility is set from Lollipop on.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int iconRes = DeviceInfo.isSuspiciousEnvironment() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(context)
                //small icon
                .setSmallIcon(iconRes)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Same as notifyWithTag with a null tag.
     */
    public void notifyDefault(int notificationId, ChannelConfig2 channelConfig, Notification.Builder builder, boolean alert, boolean lights) {
        notifyWithTag(null, notificationId, channelConfig, builder, alert, lights);
    }

    /**
     * The channel is ensured before build() so the builder carries its id. The post uses marker as
     * the tag, so cancelNotification with the same marker and id removes it.
     */
    public void notifyWithTag(String marker, int notificationId, ChannelConfig2 channelConfig, Notification.Builder builder, boolean shouldAlert, boolean hasLightsAndVibration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.ensureChannel(channelConfig, shouldAlert, hasLightsAndVibration);
            builder.setChannelId(channelConfig.channelId);
        }
        //发送通知
        final NotificationManager manager = notificationManager;
        final Notification notification = builder.build();
        manager.notify(marker, notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, marker, notificationId, notification);
    }


    /**
     * An existing channel is deleted and recreated rather than re-registered, so the settings from
     * configureChannel are applied afresh each time.
     */
    public void ensureChannel(ChannelConfig2 channelConfig, boolean shouldAlert, boolean hasLightsAndVibration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (notificationManager == null ) {
            return;
        }

        String channelId = channelConfig.channelId;
        String channelName = channelConfig.channelName;
        NotificationChannel existingChannel = notificationManager.getNotificationChannel(channelId);

        if (existingChannel == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            // configureChannel receives hasLightsAndVibration as its silent flag.
            configureChannel(hasLightsAndVibration, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            notificationManager.deleteNotificationChannel(channelId);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(hasLightsAndVibration, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * A template is used only when both templateTitle and templateContent are non-empty, and it
     * then replaces title and content entirely. soundTag must be non-null.
     */
    public void showNotification(Context context, ChannelConfig2 channelConfig, int notificationId, PendingIntent pendingIntent, String title, String content, String templateTitle,
                                 String templateContent, int style, String bigPic, String soundTag) {
        Uri soundUri = resolveSoundUri(context, soundTag);

        String resolvedTitle = title;
        String resolvedContent = content;
        // Process template if provided
        if (!TextUtils.isEmpty(templateTitle) && !TextUtils.isEmpty(templateContent)) {
            String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty saved user id replaces the decoded default.
            String savedUserId = AppSettings.getInstance().getNullableString();
            if (!TextUtils.isEmpty(savedUserId))
                userId = savedUserId;

            String fallbackName = StringDecoder.decode(new byte[]{}, new byte[]{});

            // Process title template
            if (templateTitle.contains(USER_ID_PLACEHOLDER))
                templateTitle = templateTitle.replace(USER_ID_PLACEHOLDER, userId);
            if (templateTitle.contains(FALLBACK_PLACEHOLDER))
                templateTitle = templateTitle.replace(FALLBACK_PLACEHOLDER, fallbackName);
            resolvedTitle = templateTitle;

            String processedContent;
            // Process content template
            if (templateContent.contains(USER_ID_PLACEHOLDER))
                templateContent = templateContent.replace(USER_ID_PLACEHOLDER, userId);
            if (templateContent.contains(FALLBACK_PLACEHOLDER))
                templateContent = templateContent.replace(FALLBACK_PLACEHOLDER, fallbackName);

            processedContent = templateContent;

            resolvedContent = processedContent;

            // Only the template path reaches the custom styles; style 1 or 2 without templates
            // falls through to the standard builder.
            if (style == 1 || style == 2) {
                // Custom notification style
                showCustomNotification(context, channelConfig, notificationId, pendingIntent, resolvedTitle, processedContent, style, bigPic, soundUri);
                return;
            }
        }

        // Standard notification builder
        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(resolvedTitle));
        builder.setContentText(Html.fromHtml(resolvedContent));
        // Style 3 leaves out the large icon.
        if (style != 3) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        prepareChannel(channelConfig, soundUri, builder, manager);
        Notification notification = builder.build();
        // When DeviceInfo.getNetworkCategory() returns 5, the notification is also marked ongoing;
        // otherwise it is only auto-cancel.
        if (DeviceInfo.getNetworkCategory() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        //发送通知
        manager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, notificationId, notification);
    }

    /**
     * The tag plus id pair matches what notifyWithTag posted.
     */
    public void cancelNotification(String marker, int notificationId) {
        if (notificationManager != null) {
            notificationManager.cancel(marker, notificationId);
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Passes true for both flags; the second is the one configureChannel reads as silent, so the
     * channel gets no sound, lights or vibration.
     */
    public void ensureSilentChannel(ChannelConfig2 channelConfig) {
        ensureChannel(channelConfig, true, true);
    }

}
