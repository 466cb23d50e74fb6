/*
 * Finds MIME types from a file extension, or from a URL by first taking the extension from its
 * last path segment.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeUtils {

    public static String getMimeType(String extension) {
        // MimeTypeMap returns null for an extension it does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
    }

    /**
     * Example: "a/b/File.PDF?v=1#top" is lowercased, loses "#top" and then "?v=1", leaving
     * "file.pdf", and gives "pdf". A segment without a dot gives "".
     */
    public static String getFileExtension(String url) {
        String result = url.toLowerCase();
        if (!TextUtils.isEmpty(result)) {
            int index = result.lastIndexOf('#');
            // index > 0 means a '#' or '?' at position 0 is not stripped.
            if (index > 0)
                result = result.substring(0, index);
            index = result.lastIndexOf('?');
            if (index > 0)
                result = result.substring(0, index);
            index = result.lastIndexOf('/');
            if (index >= 0)
                result = result.substring(index + 1);
            if (!result.isEmpty()) {
                index = result.lastIndexOf('.');
                if (index >= 0)
                    result = result.substring(index + 1);
                else
                    result = "";
            }
            else
                result = "";
        }
        return result;
    }

}
