/*
 * Describes a download task whose id, path, byte-coded status, byte counts, error and lifecycle
 * flags can be read, and which can be paused, reset, released or freed. It also takes speed access
 * from TimingCallbacks.SpeedAccessor. Two nested interfaces cover starting a task and handling its
 * messages.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask2 extends TimingCallbacks.SpeedAccessor {

    int getId();

    boolean pause();

    String getPath();

    byte getStatus();

    void free();

    interface TaskStarter {
        boolean accept(TrackingEvent trackingEvent);

        void start();

    }

    long getTotalBytes();

    long getSoFarBytes();

    Throwable getError();

    boolean isStarted();

    boolean isRunning();

    boolean isOver();

    void release();

    void reset();

    /**
     * Each progress callback takes a FileDownloader MessageSnapshot and returns a boolean;
     * errorSnapshot builds a snapshot from a throwable.
     */
    interface TaskListener {
        MessageSnapshot errorSnapshot(Throwable throwable);

        BlockTask getQueue();

        boolean onPaused(MessageSnapshot messageSnapshot);

        boolean onProgress(MessageSnapshot messageSnapshot);

        boolean onCompleted(MessageSnapshot messageSnapshot);

        boolean onWarn(MessageSnapshot messageSnapshot);

    }

}
