package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class AppContextProvider {

  @SuppressLint("StaticFieldLeak") private static Context appContext;

  public static boolean notifyIfMatched(int id, FileDownloadModel model,
      ConflictChecker conflictChecker, boolean inlerged) {
    boolean matched = conflictChecker.isDownloadConflict(model);
    if (matched) {
      final DownloadChange message = MessageFactory.createMatched(id, model.II1i(), model.I1I1iIIiI(), inlerged);
      MessageBus.getInstance().post(message);
      return true;
    }
    return false;
  }

  public static void setAppContext(Context context) {
    appContext = context;
  }

  public static boolean notifyIfFileExists(int id, String filePath,
      boolean force, boolean forceClearData) {
    if (force) {
      return false;
    }

    if (filePath != null) {
      File targetFile = new File(filePath);
      if (targetFile.exists()) {
        final DownloadChange  message = MessageFactory.createFileExists(id, targetFile, forceClearData);
        MessageBus.getInstance().post(message);
        return true;
      }
    }
    return false;
  }

  public static boolean notifyIfPathConflict(int id, long task,
      String filePath, String url, ConflictChecker conflictChecker) {
    if (url == null || filePath == null) {
      return false;
    }

    int conflictModelId = conflictChecker.checkPathConflict(filePath, id);
    if (conflictModelId != 0) {
      MessageBus.getInstance().post(MessageFactory.createPathConflict(id,task,
          new PathConflictException(conflictModelId,filePath,url)));
      return true;
    }
    return false;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public interface InputOpener {
    UrlRequester  open(String url) throws IOException;
  }

  public interface FileTarget {
    RandomAccessStream create(File targetFile) throws IOException;

    boolean isReady();
  }

  public interface TaskStore {
    DownloadDatabase supply();
  }

  public interface SizeClassifier {
    int classify(int id, String url, String savePath, long contentLength);
  }

  public interface ConflictResolver {
    int resolveByPath(int id, String filePath, String d, boolean force);

    int resolveByName(String filePath, String d, boolean force);
  }
}
