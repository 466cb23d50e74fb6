/*
 * Keyed registry of download listeners with add, remove and membership checks, plus cancellation
 * by download event.
 */
package unnamed;

import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.event.IDownloadListener;

public interface TaskRepository {
    boolean removeTask(String id, IDownloadListener task);
    void cancelTask(IDownloadEvent task);
    boolean containsTask(IDownloadEvent task);
    boolean addTask(String id, IDownloadListener task);
}
