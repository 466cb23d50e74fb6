/*
 * Static checks run before a download starts: each tests one condition and, when it holds, pushes
 * a MessageSnapshot into the MessageSnapshotFlow singleton and returns true; otherwise it returns
 * false and emits nothing. It also keeps a process-wide Context, written by setAppContext and read
 * by getAppContext, and declares the callback interfaces that open connections, create output
 * streams, supply the task database, classify sizes and resolve path conflicts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class AppContextProvider {

  /**
   * Stays null until setAppContext is called; the last value set wins.
   */
  @SuppressLint("StaticFieldLeak") private static Context appContext;

  public static boolean notifyIfMatched(int id, FileDownloadModel model,
      IThreadPoolMonitor conflictChecker, boolean inlerged) {
    // When the monitor reports this model as downloading, the warn snapshot carries the model's
    // current soFar and total byte counts.
    boolean matched = conflictChecker.isDownloading(model);
    if (matched) {
      final MessageSnapshot message = MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), inlerged);
      MessageSnapshotFlow.getImpl().inflow(message);
      return true;
    }
    return false;
  }

  public static void setAppContext(Context context) {
    appContext = context;
  }

  public static boolean notifyIfFileExists(int id, String filePath,
      boolean force, boolean forceClearData) {
    // A forced start skips the existing-file check, so no reuse message is sent.
    if (force) {
      return false;
    }

    if (filePath != null) {
      File targetFile = new File(filePath);
      if (targetFile.exists()) {
        final MessageSnapshot  message = MessageSnapshotTaker.catchCanReusedOldFile(id, targetFile, forceClearData);
        MessageSnapshotFlow.getImpl().inflow(message);
        return true;
      }
    }
    return false;
  }

  public static boolean notifyIfPathConflict(int id, long task,
      String filePath, String url, IThreadPoolMonitor conflictChecker) {
    if (url == null || filePath == null) {
      return false;
    }

    int conflictModelId = conflictChecker.findRunningTaskIdBySameTempPath(filePath, id);
    // Zero from the monitor means no other running task shares this temp path; any other value is
    // that task's id and is carried in the PathConflictException.
    if (conflictModelId != 0) {
      MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(id,task,
          new PathConflictException(conflictModelId,filePath,url)));
      return true;
    }
    return false;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public interface InputOpener {
    FileDownloadConnection  open(String url) throws IOException;
  }

  public interface FileTarget {
    RandomAccessStream create(File targetFile) throws IOException;

    boolean isReady();
  }

  public interface TaskStore {
    DownloadDatabase supply();
  }

  /**
   * SizeBucketClassifier implements this, mapping contentLength to buckets 1 to 5.
   */
  public interface SizeClassifier {
    int classify(int id, String url, String savePath, long contentLength);
  }

  public interface ConflictResolver {
    int resolveByPath(int id, String filePath, String d, boolean force);

    int resolveByName(String filePath, String d, boolean force);
  }
}
