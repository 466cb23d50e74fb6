/*
 * Carries everything needed to post a notification once its image has loaded. run() starts a Glide
 * bitmap preload of imageUrl with an IconLoadListener, which reads these fields back to update the
 * views and post the notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

public class IconLoadTask implements Runnable {
    public final NotificationHelper helper;
    public final Context context;
    public final String imageUrl;
    public final NotificationManager manager;
    public final int notificationId;
    public final Notification notification;
    public final RemoteViews views;
    public final int imageViewId;
    public IconLoadTask(NotificationHelper helper, Context context, String imageUrl, NotificationManager manager, int notificationId, Notification notification, RemoteViews views, int imageViewId) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.views = views;
        this.imageViewId = imageViewId;
    }

    /**
     * The application context ties the request to the app's lifecycle rather than an activity's,
     * and preload() fetches without a view, leaving delivery to the listener.
     */
    @Override
    public void run() {
        //加载图片
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .listener(new IconLoadListener(this))
                .preload();
    }
}
