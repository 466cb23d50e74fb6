/*
 * Download listener that mirrors each task's state and small-file progress into a SparseItemStore
 * and manages the ProgressNotification kept there per task id. onStart asks the subclass for a
 * notification through resolveQueue and stores it; pause, error and success write the latest
 * state, then remove that notification and cancel it. isInvalidTask and shouldSkip are hooks that
 * let subclasses drop a task or keep its notification; both return false here.
 */
package unnamed;

/**
 * 提供完成和错误的时候自动回收的实现
 */
public abstract class DownloadListenerAdapter extends TrackingEvent {

    private final SparseItemStore helper;

    /**
     * @param helper Used to record the state after paused to recovery. And recycling the resources
     *               when complete or error.
     */
    public DownloadListenerAdapter(SparseItemStore helper) {
        // Every method uses helper without a null check, so a null one is refused at construction.
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }

        this.helper = helper;
    }

    @Override
    public void onPrepare(SelectionHolder task) {
        super.onPrepare(task);

        // The state is recorded after the parent's onPrepare has run.
        saveStatus(task);
    }

    public SparseItemStore getHelper() {
        return this.helper;
    }

    /**
     * The specific method used by sub-class to get {@link ProgressNotification}.
     * The method will find out or create one instance of {@link ProgressNotification} in some
     * cases.
     *
     * @param task The downloading {@code task}.
     * @return {@link ProgressNotification}.
     */
    public abstract ProgressNotification resolveQueue(SelectionHolder task);

    @Override
    public void onPause(SelectionHolder task) {
        syncStatus(task);
    }

    @Override
    public void onError(SelectionHolder task, Throwable e) {
        syncStatus(task);
    }

    @Override
    public void onSuccess(SelectionHolder task) {
        syncStatus(task);
    }

    public void syncStatus(SelectionHolder task) {
        // The state is stored before the notification is removed, and removeItem runs even when
        // shouldSkip then keeps the notification from being canceled.
        if (isInvalidTask(task)) return;

        // 更新全局状态
        helper.updateState(task.getId(), task.getStatus());

        // 移除 ProgressNotification
        final ProgressNotification progressNotification = helper.removeItem(task.getId());

        if (!shouldSkip(task, progressNotification)) {
            if (progressNotification != null) {
                progressNotification.cancelNotification();
            }
        }
    }

    public boolean shouldSkip(SelectionHolder task, ProgressNotification progressNotification) {
        return false;
    }

    @Override
    public void onProgress(SelectionHolder task, int soFarBytes, int totalBytes) {
        updateSmallFileProgress(task, soFarBytes, totalBytes);
    }

    /**
     * Stores the notification from resolveQueue in the helper; a null result stores nothing.
     */
    public void removeFromQueue(SelectionHolder task) {
        if (isInvalidTask(task)) return;

        final ProgressNotification progressNotification = resolveQueue(task);

        if (progressNotification != null) {
            helper.put(progressNotification);
        }
    }

    @Override
    public void onWait(SelectionHolder task) {

    }

    public void handleTaskById(int id) {
        // Id 0 is ignored, and an id unknown to DownloadTaskList finds no item and does nothing.
        if (id == 0) return;

        final SelectionHolder.SelectableItem item = DownloadTaskList.getImpl().get(id);
        if (item != null) {
            removeFromQueue(item.asTask());
        }
    }

    public void updateSmallFileProgress(SelectionHolder task,
                                        int soFarBytes, int totalBytes) {
        if (isInvalidTask(task)) return;

        // Progress is read from the task's own small-file counters.
        helper.update(task.getId(),
                task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
    }

    public boolean isInvalidTask(SelectionHolder task) {
        return false;
    }

    @Override
    public void onRetry(SelectionHolder task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.onRetry(task, ex, retryingTimes, soFarBytes);

        saveStatus(task);
    }

    @Override
    public void onConnected(SelectionHolder task, int soFarBytes, int totalBytes) {
        updateSmallFileProgress(task, soFarBytes, totalBytes);
    }

    @Override
    public void onStart(SelectionHolder task, int soFarBytes, int totalBytes) {
        // The notification is put into the helper before the state is saved.
        removeFromQueue(task);

        saveStatus(task);
    }

    public void saveStatus(SelectionHolder task) {
        if (isInvalidTask(task)) return;

        helper.updateState(task.getId(), task.getStatus());
    }
}
