/*
 * Holds progress notifications keyed by integer id. Callers add items with put, look them up,
 * update progress or status, and remove them with or without cancelling the shown notification.
 */
package unnamed;

import android.util.SparseArray;

public class SparseItemStore<T extends ProgressNotification> {
    private final SparseArray<T> items = new SparseArray<>();

    public T get(int notificationId) {
        return items.get(notificationId);
    }

    /**
     * The item is removed first and then cancelled. An unknown id does nothing.
     */
    public void destroyItem(int notificationId) {
        ProgressNotification notification = removeItem(notificationId);
        if (notification == null) {
            return;
        }
        notification.cancelNotification();
    }

    public T removeItem(int notificationId) {
        T item = get(notificationId);
        if (item == null) {
            return null;
        }
        items.remove(notificationId);
        return item;
    }

    public boolean contains(int notificationId) {
        return get(notificationId) != null;
    }

    public void destroyAll() {
        // Iterates over a copy after the live array is cleared, so the store is already empty
        // while each notification is cancelled.
        SparseArray<T> tempArray = items.clone();
        items.clear();
        for (int i = 0; i < tempArray.size(); i++) {
            ProgressNotification notification = tempArray.get(tempArray.keyAt(i));
            notification.cancelNotification();
        }
    }

    public void update(int notificationId, int progress, int max) {
        T item = get(notificationId);
        if (item == null) {
            return;
        }
        item.setTargetProgressValue(3);
        item.update(progress, max);
    }

    public void put(T notification) {
        // Putting an item under an existing id drops the earlier item without cancelling it.
        items.remove(notification.getNotificationId());
        items.put(notification.getNotificationId(), notification);
    }

    /**
     * The status is set first and then the notification is refreshed with false. Unknown ids are
     * ignored.
     */
    public void updateState(int notificationId, int status) {
        T item = get(notificationId);
        if (item == null) {
            return;
        }
        item.setTargetProgressValue(status);
        item.refreshNotification(false);
    }
}
