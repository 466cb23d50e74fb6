/*
 * Glide callback that finishes a notification waiting on its image. On success it writes the
 * bitmap into the task's RemoteViews and posts the notification; on failure it posts it without
 * the image.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class IconLoadListener implements RequestListener<Bitmap> {
    public final IconLoadTask task;
    public IconLoadListener(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The notification was built with these same RemoteViews, so the notify below shows the
        // new image.
        task.views.setImageViewBitmap(task.imageViewId, resource);
        if (task.manager != null) {
            task.manager.notify(task.notificationId, task.notification);
            // Reports the post to the analytics SDK's push tracking alongside the real notify.
            PushAutoTrackHelper.onNotify(task.manager, task.notificationId, task.notification);
        }
        // Returning true tells Glide the result is handled, so the target is not given the
        // resource.
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        if (task.manager != null) {
            task.manager.notify(task.notificationId, task.notification);
            PushAutoTrackHelper.onNotify(task.manager, task.notificationId, task.notification);
        }
        // Returning false leaves Glide's normal failure handling in place; the notification has
        // already been posted without its image.
        return false;
    }
}
