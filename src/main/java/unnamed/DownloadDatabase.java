package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

/**
 * Storage for both {@link FileDownloadModel} and {@link ConnectionModel} records.
 * Also gives a {@link ModelCache} to control the cache of {@link FileDownloadModel}.
 */
public interface DownloadDatabase {

    /**
     * insert {@code model} into database
     *
     * @param model inserting {@code model}
     */
    void insert(FileDownloadModel model);

    /**
     * update {@code model} in the database.
     *
     * @param model updating {@code model}.
     */
    void update(FileDownloadModel model);

    /**
     * remove {@code id} in the database.
     */
    boolean remove(int id);

    /**
     * clear all database records.
     */
    void clear();

    ModelCache getModelCache();

    FileDownloadModel findTaskModel(int id);
    /**
     * add the {@code connectionModel} into database.
     */
    void insertConnection(final ConnectionModel connectionModel);

    /**
     * find all the {@link ConnectionModel}s for the downloading task.
     * @param id downloading task id
     */
    List<ConnectionModel> findConnectionModels(int id);

    /**
     * the sofar of the connection which id equals {@code id} and index equals {@code index} will be {@code sofar}.
     * @param id    will be used to locate a {@link ConnectionModel} in the database.
     * @param index will be used to locate a {@link ConnectionModel} in the database.
     * @param sofar the value will be put into a {@link ConnectionModel} in the database.
     */
    void updateConnectionProgress(int id, int index, long sofar);

    void updateProgress(int id, String eTag, long soFarSofar, long percentResult, int connectionCount);

    void updateConnectionTotal(int id, long total);

    void updateConnectionStatus(int id, int status);

    /***
     * update the database when there is a error occurring.
     */
    void markError(int id, Throwable e);

    void markErrorAt(int id, Throwable e, long uptime);

    /**
     * removing the {@link ConnectionModel}s belong to the {@code id}
     */
    void removeConnectionRecords(int id);

    /**
     * updating the path and etag into database.
     */
    void updateFileInfo(int id, long total, String tempFilePath, String etag);

    void updateDownloadedBytes(int taskId, long downloadedBytes);

    void updateProgressBytes(int taskId, long downloadedBytes);

    /**
     * remove the {@code id}-correlative models from the database.
     */
    void deleteTask(int id);

    void removeTaskRecord(int id);

    /**
     * the cache of {@link FileDownloadModel}.
     */
    interface ModelCache extends Iterable<FileDownloadModel> {

        /**
         * add the {@code model} to cache.
         *
         * @param model the {@link FileDownloadModel} for a task.
         */
        void addModel(FileDownloadModel model);

        /**
         * replace the {@code model} in the cache.
         *
         * @param id    the task id
         * @param model the {@link FileDownloadModel} for a task.
         */
        void setModel(int id, FileDownloadModel model);

        /**
         * remove the {@code model} from cache.
         *
         * @param model the {@link FileDownloadModel} for a task.
         */
        void removeModel(FileDownloadModel model);

        /**
         * clear all cache
         */
        void clearModels();
    }

}
