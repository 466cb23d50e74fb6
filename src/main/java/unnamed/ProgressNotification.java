/*
 * Abstract base for a progress notification; it holds the id, title, text and progress values,
 * while subclasses draw the notification in render. Progress is kept twice: a target value set by
 * callers and a shown value that refreshNotification copies from the target, telling render
 * whether the two differed. update stores raw progress and max and then forces a refresh. The
 * NotificationManager is fetched lazily from the app context and is used to cancel by id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class ProgressNotification {

    private int notificationId;
    private String title;
    private String contentText;
    /**
     * Both targetProgress and shownProgress start at 0, so a refresh reports no change until a
     * different target is set.
     */
    private int targetProgress = 0;
    private int progress;
    private int maxProgress;
    private int shownProgress = 0;
    private NotificationManager notificationManager;


    public ProgressNotification(int notificationId, String title, String contentText) {
        this.notificationId = notificationId;
        this.title = title;
        this.contentText = contentText;
    }

    public void refreshNotification(boolean forceRefresh) {
        // The comparison must run before commitProgress copies the target, or it would always be
        // false; with shown 30 and target 45, render gets (true, 45, force), and a second refresh
        // gets (false, 45, force).
        boolean progressChanged = hasProgressChanged();
        int newShownProgress = commitProgress();
        render(progressChanged, newShownProgress, forceRefresh);

    }

    /**
     * progressChanged tells whether the target moved since the last refresh; forceRefresh is true
     * when called from update.
     */
    public abstract void render(boolean progressChanged, int newShownProgress, boolean forceRefresh);

    public boolean hasProgressChanged(){
        return shownProgress != targetProgress;
    }

    public int commitProgress(){
        shownProgress = targetProgress;
        return shownProgress;
    }

    /**
     * This and setTargetProgress both only store the target; nothing is shown until
     * refreshNotification runs.
     */
    public void setTargetProgressValue(int targetProgress) {
        this.targetProgress = targetProgress;
    }

    public void setTargetProgress(int targetProgress) {
        this.targetProgress = targetProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * The target is left as it is, so render reads the new progress and max through the getters,
     * not through newShownProgress.
     */
    public void update(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        refreshNotification(true);
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 获取展示进度，只有在需要展示时才更新
     */
    public int getShownProgress() {
        return shownProgress;
    }

    public NotificationManager getNotificationManager() {
        if (null == notificationManager) {
            // The manager is created on first use and cached; this is not synchronized.
            notificationManager = (NotificationManager) AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void cancelNotification() {
        // The current id is cancelled, so if setNotificationId changed it after posting, the
        // earlier notification stays.
        getNotificationManager().cancel(notificationId);
    }
}
