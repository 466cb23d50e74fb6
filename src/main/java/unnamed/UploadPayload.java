/*
 * An implementation gives the list of file paths to send and one category string that covers all
 * of them.
 */
package unnamed;

import java.util.List;

/**
 * What a command-result upload ({@link ImageRequest}) sends: the files and their category
 * (HprofDumpTask gives its heap dump).
 */
public interface UploadPayload {

    List<String> getFilePaths();

    String getCategory();
}
