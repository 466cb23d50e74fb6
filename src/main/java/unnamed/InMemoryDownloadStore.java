/*
 * Keeps download task models and their per-connection segment records in two SparseArrays, each
 * guarded by locking on that array itself. Task models are written through insert and update and
 * read through findTaskModel; segments are added with insertConnection, advanced with
 * updateConnectionProgress and copied out by findConnectionModels. getModelCache hands back an
 * empty cache that ignores writes. Nothing outlives the store object, and InMemoryStoreFactory
 * creates a fresh store on each supply call.
 */
package unnamed;

import com.liulishuo.filedownloader.model.ConnectionModel;
import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InMemoryDownloadStore implements DownloadDatabase {
    /**
     * Public, so code outside the class can reach it; the methods here lock on this array before
     * every access, and segmentsByTaskId follows the same rule.
     */
    public final SparseArray<FileDownloadModel> modelsById = new SparseArray<>();
    public final SparseArray<List<ConnectionModel>> segmentsByTaskId = new SparseArray<>();

    public static InMemoryStoreFactory createFactory() {
        return new InMemoryStoreFactory();
    }

    @Override
    public void updateDownloadedBytes(int id, long downloadBytes) {
        remove(id);
    }

    @Override
    public void update(FileDownloadModel entity) {
        // A null model is logged as a warning and otherwise ignored.
        if (entity == null) {
            FileDownloadLogger.logWarn(this, "update but model == null!");
            return;
        }

        // Either branch leaves entity stored under its id, replacing any earlier model with the
        // same id.
        final FileDownloadModel existEntity = findTaskModel(entity.getId());
        if (existEntity != null) {
            synchronized (modelsById) {
                modelsById.remove(entity.getId());
                modelsById.put(entity.getId(), entity);
            }
        } else {
            insert(entity);
        }
    }


    @Override
    public void updateProgress(int id, String filename, long offset, long total, int dbStatus) {

    }

    @Override
    public void removeTaskRecord(int taskId) {

    }

    @Override
    public List<ConnectionModel> findConnectionModels(int taskId) {
        // The caller gets a new list, so adding or removing entries leaves the store unchanged,
        // but the ConnectionModel objects are shared and edits to them show here; an unknown task
        // yields an empty list, not null.
        final List<ConnectionModel> segments = new ArrayList<>();
        final List<ConnectionModel> storedSegments;
        synchronized (segmentsByTaskId) {
            storedSegments = segmentsByTaskId.get(taskId);
        }
        if (storedSegments != null) {
            segments.addAll(storedSegments);
        }
        return segments;
    }

    @Override
    public void removeConnectionRecords(int taskId) {

    }

    @Override
    public void updateConnectionTotal(int taskId, long contentLength) {

    }

    @Override
    public void updateConnectionStatus(int taskId, int status) {

    }

    @Override
    public void updateFileInfo(int id, long totalSize, String eTag, String redirectedUrl) {

    }

    @Override
    public void markError(int id, Throwable error) {

    }

    @Override
    public void updateProgressBytes(int taskId, long totalBytes) {

    }

    @Override
    public void markErrorAt(int taskId, Throwable error, long retryAt) {

    }

    @Override
    public void clear() {
        // Only task models are cleared; segment lists stay.
        synchronized (modelsById) {
            modelsById.clear();
        }
    }

    @Override
    public void insert(FileDownloadModel taskEntity) {
        synchronized (modelsById) {
            // Put overwrites any model already stored under the same id.
            modelsById.put(taskEntity.getId(), taskEntity);
        }
    }

    @Override
    public void deleteTask(int id) {
        // Removes the task's segment list only; its model in modelsById remains.
        synchronized (segmentsByTaskId) {
            segmentsByTaskId.remove(id);
        }
    }

    @Override
    public void insertConnection(ConnectionModel connectionModel) {
        final int taskId = connectionModel.getId();
        synchronized (segmentsByTaskId) {
            // The first segment for a task creates its list; later ones are appended with no check
            // for a repeated index.
            List<ConnectionModel> existSegments = segmentsByTaskId.get(taskId);
            if (existSegments == null) {
                existSegments = new ArrayList<>();
                segmentsByTaskId.put(taskId, existSegments);
            }

            existSegments.add(connectionModel);
        }
    }

    @Override
    public void updateConnectionProgress(int taskId, int index, long bytes) {
        // Unknown task ids are ignored, and only the first segment whose index matches gets the
        // new offset.
        synchronized (segmentsByTaskId) {
            final List<ConnectionModel> existSegments = segmentsByTaskId.get(taskId);
            if (existSegments == null) {
                return;
            }

            for(ConnectionModel segment : existSegments) {
                if(segment.getIndex() == index) {
                    segment.setCurrentOffset(bytes);
                    break;
                }
            }
        }
    }

    @Override
    public FileDownloadModel findTaskModel(int id) {
        synchronized (modelsById) {
            return modelsById.get(id);
        }
    }

    @Override
    public ModelCache getModelCache() {
        // A new cache per call; its add, set, remove and clear calls have no effect and its
        // iterator yields nothing.
        return new EmptySegmentList();
    }

    @Override
    public boolean remove(int taskId) {
        synchronized (modelsById) {
            modelsById.remove(taskId);
        }
        // Reports true whether or not the id was present.
        return true;
    }

    public static class InMemoryStoreFactory implements AppContextProvider.TaskStore {
        @Override
        public DownloadDatabase supply() {
            return new InMemoryDownloadStore();
        }
    }

    /**
     * Inner, non-static class, so each instance holds a reference to the enclosing store.
     */
    public class EmptySegmentList implements ModelCache {
        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void addModel(FileDownloadModel model) {

        }

        @Override
        public void setModel(int index, FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void clearModels() {

        }
    }

    public class EmptyModelIterator implements Iterator<FileDownloadModel> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            // hasNext is always false, so callers stop before this; it returns null if called
            // anyway.
            return null;
        }

        @Override
        public void remove() {

        }
    }
}
