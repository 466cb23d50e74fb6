package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

public final class NotificationDismissHandler implements ra0 {

    public final DramaNotificationManagement notificationManagement;

    public NotificationDismissHandler(DramaNotificationManagement notificationManagement) {

        this.notificationManagement = notificationManagement;

    }

    @Override
    public final Object invoke(Object integer) {

        notificationManagement.onVibrateCheck((Integer) integer);

        return null;

    }

}
