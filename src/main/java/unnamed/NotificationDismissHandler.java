/*
 * Wraps DramaNotificationManagement.onVibrateCheck as a Kotlin Function1, so it can be passed
 * where a one-argument lambda is expected.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.jvm.functions.Function1;

public final class NotificationDismissHandler implements Function1<Object, Object> {

    public final DramaNotificationManagement notificationManagement;

    public NotificationDismissHandler(DramaNotificationManagement notificationManagement) {

        this.notificationManagement = notificationManagement;

    }

    @Override
    public final Object invoke(Object integer) {

        // A non-Integer argument fails this cast with ClassCastException.
        notificationManagement.onVibrateCheck((Integer) integer);

        // The result carries nothing, since null is returned every time.
        return null;

    }

}
