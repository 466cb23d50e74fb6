/*
 * Static file helpers: one recursively deletes a directory's contents, optionally including the
 * directories themselves, and one copies all bytes from an input stream to an output stream and
 * closes both.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils5 {
    /**
     * Empty or missing paths return silently; individual delete failures are ignored because
     * File.delete results are not checked.
     */
    public static void deleteRecursively(String filePath, boolean deleteSelf) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // listFiles() is null for plain files or on I/O errors
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // The same deleteSelf is passed down, so with false every nested directory is
                    // emptied but left in place, and with true the whole tree including the root
                    // is removed.
                    deleteRecursively(f.getAbsolutePath(), deleteSelf);
                } else {
                    f.delete();
                }
            }
        }

        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * Reads in 512-byte chunks until read returns -1; both streams are closed only after the loop
     * finishes, so if read or write throws, closing is left to the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[512];
        int ch;
        while ((ch = in.read(b)) != -1) {
            out.write(b, 0, ch);
        }
        in.close();
        out.close();
    }
}
