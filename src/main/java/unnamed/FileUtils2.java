/*
 * Static helpers over java.io files that either work in the app's internal files folder, its
 * external files folder, or a path given by the caller. Text reads and writes go through
 * FileUtils3; the external-folder methods first resolve the file through externalFile and quietly
 * do nothing, or return an empty text, when that folder is unavailable.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * File helpers beside {@link FileUtils3}: the app's folders, sizes, gzip, and texts kept in the
 * app's external files folder.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Appends the text to the file at the path, off the calling thread. */
    public static void writeFileInBackground(String path, String text) {
        // Returns before anything is written: the append runs later on BackgroundExecutor, and any
        // failure is never reported to the caller.
        BackgroundExecutor.getInstance().execute(() -> FileUtils3.writeText(path, text, true));
    }

    public static byte[] gzipCompress(byte[] data) {
        // null in gives null out.
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // On an IOException the original, uncompressed bytes come back, so the return value
            // alone doesn't tell whether compression happened.
            return data;
        }
        // Read only after try-with-resources has closed the gzip stream, because closing writes
        // the trailer. Bytes taken inside the try would be an incomplete stream.
        return out.toByteArray();
    }

    /** The folder of that name in the app's files folder, made if missing. */
    public static File getFilesDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the folder is returned even if it could not
            // be created.
            dir.mkdirs();
        }
        return dir;
    }

    /** The size of a file, or of all the files in a folder. */
    public static long getSize(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0. Otherwise the
        // size is the sum over all files at any depth, and folders themselves add nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** The extension of a file name (after the last dot), or null when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // For example, "a.tar.gz" gives "gz", "name." gives an empty text, and "README" gives
        // null.
        return dot < 0 ? null : name.substring(dot + 1);
    }

    /** Makes the folder and a ".nomedia" marker in it, so that galleries leave its files out. */
    public static void createDirWithMarker(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try {
            // createNewFile leaves an existing marker as it is, and a failure to create it is
            // ignored, so the folder may end up without one.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException ignored) {
        }
    }

    /** The text of that file in the app's external files folder; empty when there is none. */
    public static String readExternalText(Context context, String name) {
        File file = externalFile(context, name);
        if (file == null || !file.exists()) {
            // Both a missing external folder and a missing file read as an empty text, never null.
            return "";
        }
        String text = FileUtils3.readText(file.getPath());
        return text == null ? "" : text;
    }

    /** Appends the text and the separator to that file in the app's external files folder. */
    public static void appendTextToExternalStorage(Context context, String name, String text, String separator) {
        File file = externalFile(context, name);
        // Without an external files folder, nothing is written.
        if (file != null) {
            FileUtils3.writeText(file.getPath(), text + separator, true);
        }
    }

    private static File externalFile(Context context, String name) {
        // getExternalFilesDir returns null when shared storage isn't available.
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, name);
    }
}
