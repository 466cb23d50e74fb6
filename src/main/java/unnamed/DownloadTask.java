/*
 * Runnable that fetches one update file into a cache location and reports each stage to an
 * AdLoadController2 on the main thread. run() gets the cache file from the AdModel's client and
 * hands it to the reader. It then shows the cached ad at once, or registers the file, signals
 * start, creates parent directories and delegates the transfer to the subclass's onFileReady. Each
 * notify method posts to the main handler. Success or failure removes the task from a static map
 * that stops two tasks writing the same file. setUpdateInfo and setDownloader must be called
 * before run().
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class DownloadTask implements Runnable{
    public UpdateInfo2 updateInfo;
    public AdModel downloader;
    private AdLoadController2 listener;

    /**
     * Shared by all tasks: each entry maps an in-flight task to its target file, and entries are
     * removed only inside the main-thread callbacks of notifySuccess and notifyError.
     */
    private static Map<DownloadTask,File> runningTasks = new HashMap<>();

    /**
     * containsValue compares File objects by path, so a second task aiming at the same path throws
     * here; run() catches that and reports it through notifyError.
     */
    private void registerFile(File file){
        if (runningTasks.containsValue(file)){
            throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s",file.getAbsolutePath()));
        }
        runningTasks.put(this,file);
    }

    public final void setUpdateInfo(UpdateInfo2 updateInfo) {
        this.updateInfo = updateInfo;
    }


    public final void setDownloader(AdModel downloader) {
        this.downloader = downloader;
    }

    /**
     * The reader's execute runs first on the calling thread. If it throws, the listener gets
     * onDownloadFailed instead, and never onDownloadSuccess.
     */
    public final void notifySuccess(final File file) {

        try {
            downloader.getReader().execute();
        }catch (Exception e){
            notifyError(e);
            return;
        }

        if (listener == null)
            return;

        MainThread2.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted Runnable because setListener can change the
                // field between posting and running.
                if (listener == null)
                    return;

                listener.onDownloadSuccess(file);
                listener.showAdAsync(file);
                runningTasks.remove(DownloadTask.this);
            }
        });
    }

    public final void notifyError(final Throwable throwable) {

        if (listener == null)
            return;

        MainThread2.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;

                listener.onDownloadFailed(throwable);
                runningTasks.remove(DownloadTask.this);
            }
        });


    }

    public final void setListener(AdLoadController2 listener) {
        this.listener = listener;
    }

    public final void notifyStart() {
        if (listener == null)
            return;

        MainThread2.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;

                listener.onDownloadStart();
            }
        });
    }

    public final void notifyProgress(final long downloaded, final long total) {
        if (listener == null)
            return;

        MainThread2.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;

                listener.onDownloadProgress(downloaded, total);
            }
        });
    }

    @Override
    public final void run() {
        try {
            File file = downloader.getClient().getCacheFile(updateInfo);
            downloader.getReader().setCacheInfo(updateInfo, file);
            // A ready cache skips registration and the start notification and goes straight to
            // display.
            if (downloader.getReader().isCacheReady()) {
                listener.showAdAsync(file);
            } else {
                registerFile(file);
                notifyStart();
                String ad = updateInfo.getUpdateUrl();
                // Parent directories are created before the subclass starts writing the file.
                file.getParentFile().mkdirs();
                onFileReady(ad, file);
            }
        } catch (Throwable e) {
            notifyError(e);
        }
    }

    /**
     * Receives the update URL and the target file; anything thrown here is caught by run() and
     * passed to notifyError.
     */
    public abstract void onFileReady(String ad, File file) throws Exception;

    /**
     * Returns the live static map itself, so callers see later additions and removals.
     */
    public static Map getRunningTasks() {
        return runningTasks;
    }

    public static AdLoadController2 getListener(DownloadTask task) {
        return task.listener;
    }
}
