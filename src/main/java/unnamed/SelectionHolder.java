/*
 * Describes one download task built on FileDownloader library types. Its setters return a
 * SelectionHolder, so configuration calls such as path, filename, headers, retries and callback
 * intervals can be chained before start(). Its getters report status, progress, speed, errors and
 * tags. Nested interfaces cover a queue-side view of a task, lifecycle notices, a per-event
 * callback and a task-id source.
 */
package unnamed;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.ITaskHunter;

/**
 * A download task and its settings.
 */
public interface SelectionHolder {

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this value.
     */
    int DEFAULT_PRIORITY = 10;
    String SPEED_LIMIT_TAG = "SpeedLimit";

    /**
     * Chainable setter, like the other setters that return SelectionHolder.
     */
    SelectionHolder setPath(String path);

    SelectionHolder setCallbackProgressTimes(int callbackProgressTimes);

    boolean isAlive();

    SelectionHolder addCallback(TaskCallback callback);

    int getCallbackProgressTimes();

    SelectionHolder setSyncCallback(boolean syncCallback);

    int getRetryingTimes();

    boolean isAttached();

    boolean removeCallback(TaskCallback callback);

    /**
     * Byte counts come in int and long forms; an int tops out at 2,147,483,647, so files above
     * about 2 GiB need the long getters.
     */
    int getDownloadedBytes();

    Throwable getException();

    long getLargeFileSoFarBytes();

    SelectionHolder setFilename(String filename);

    SelectionHolder addHeader(String name, String value);

    boolean cancel();

    String getFilename();

    int getId();

    FileDownloadListener getListener();

    String getPath();

    /**
     * Small-file counterpart of getLargeFileSoFarBytes, limited to the int range.
     */
    int getSmallFileSoFarBytes();

    int getSmallFileTotalBytes();

    int getSpeed();

    byte getStatus();

    Object getTag();

    String getTargetFilePath();

    int getTotalBytes();

    String getUrl();

    int getCallbackProgressMinIntervalMillis();

    SelectionHolder setTargetFilePath(String path);

    boolean isConnected();

    SelectionHolder setCallback(TaskCallback callback);

    boolean isPathAsDirectory();

    /**
     * Takes the path and the directory flag together, so they are set in one call.
     */
    SelectionHolder setPathAsDirectory(String path, boolean pathAsDirectory);

    SelectionHolder setTag(Object tag);

    SelectionHolder setCallbackProgressMinIntervalMillis(int callbackProgressMinIntervalMillis);

    int getAutoRetryTimes();

    SelectionHolder setAutoRetryTimes(int autoRetryTimes);

    /**
     * Keyed tags are separate from the single tag set through setTag.
     */
    Object getTagWithKey(int key);

    long getLargeFileTotalBytes();

    boolean isWaiting();

    TaskIdProvider getTaskIdProvider();

    boolean isSyncCallback();

    boolean isRunning();

    SelectionHolder prepare();

    Throwable getError();

    SelectionHolder setForceReDownload(boolean forceReDownload);

    String getTempFilePath();

    SelectionHolder setListener(FileDownloadListener listener);

    int getMinIntervalUpdateSpeed();

    boolean cleanCallbacks();

    boolean isCallbackInvokerOnUiThread();

    boolean isForceReDownload();

    SelectionHolder setAutoRemoveListener(boolean autoRemoveListener);

    int getPriority();

    boolean isLargeFile();

    boolean isOver();

    /**
     * Pairs with getTagWithKey; the key is an int.
     */
    SelectionHolder setTagWithKey(int key, Object tag);

    SelectionHolder setMinIntervalUpdateSpeed(int minIntervalUpdateSpeed);

    boolean pause();

    int start();

    /**
     * Three lifecycle notices with no arguments: begin, pause and completion.
     */
    interface TaskLifecycleListener {
        void onPaused();

        void onCompleted();

        void onBegin();
    }

    /**
     * Queue-side view of a task: asTask returns the task itself, and the other methods track
     * enqueueing, start, finish, removal and queue index.
     */
    interface SelectableItem {

        SelectionHolder asTask();

        void onEnqueued();

        void onStarted();

        boolean isInQueue();

        void free();

        ITaskHunter.IMessageHandler getMessageHandler();

        Object getSnapshotTag();

        void setRetryCount(int restCount);

        boolean isOver();

        boolean isAttachedToQueue();

        void onFinished();

        int getQueueIndex();

        /**
         * Lets the queue check whether this item still belongs to a given queue index.
         */
        boolean isIndexMatch(int queueIndex);

        void onRemoved();

        boolean isListenerAttached(FileDownloadListener listener);
    }

    /**
     * Receives the task that raised the event, so one callback can serve several tasks.
     */
    interface TaskCallback {
        void onTaskEvent(SelectionHolder localTask);
    }

    /**
     * Supplies an int task id, as returned from getTaskIdProvider.
     */
    interface TaskIdProvider {
        int getTaskId();
    }
}
