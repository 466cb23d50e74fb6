/*
 * Points the intent at a file through a content URI and grants the receiving app read access, plus
 * write access when asked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/** Sets a file as an intent's data, as a content URI that the receiving app may read (and write). */
public final class IntentFileHelper {

    private IntentFileHelper() {
    }

    public static void attachFile(Context context, Intent intent, String type, File file, boolean writable) {
        // UriUtils.file2Uri turns the path into a URI that another app can open, and
        // setDataAndType sets it and the MIME type together.
        intent.setDataAndType(UriUtils.file2Uri(file), type);
        // Without this grant, the receiving app cannot open the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writable) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
