/*
 * Static helpers for text, byte and bitmap file I/O, asset reading and recursive deletion. The
 * write helpers first call ensureFile to create missing parent directories and the file, then open
 * a stream and release it through closeQuietly in a finally block. Failures are printed and turned
 * into false, null or the text read so far rather than thrown. The readers join lines with the
 * line breaks dropped. deleteFile and deleteDirectory call each other to empty and remove
 * directory trees.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {


    /**
     * Returns false for an empty path or empty content without touching the disk. The append flag
     * chooses between extending and truncating the file, and characters are encoded with
     * FileWriter's default charset.
     */
    public static boolean writeText(String path, String content, boolean append) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            // Creates the parent folders first, because FileWriter creates a missing file but not
            // missing directories.
            ensureFile(path);
            fileWriter = new FileWriter(path, append);
            fileWriter.write(content);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fileWriter);
        }
    }

    /**
     * Reads bytes as text. If the first two bytes are the gzip signature, the bytes are inflated
     * first; otherwise they are decoded as they are. The first byte is sign-extended, but 0x1f is
     * positive, so 0x1f, 0x8b gives (31<<8)|139 = 8075. Lines are joined without separators, and
     * an error returns the text gathered before it.
     */
    public static String gunzipToString(byte[] bytes) {
        byte[] test = {bytes[0], bytes[1]};
        int head = (test[0] << 8) | (test[1] & 255);
        // 0x1f8b: gzip magic header
        int IS_GZIPPED = 8075;
        boolean isGzipped = head == IS_GZIPPED;
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream gInputStream = new ByteArrayInputStream(bytes);
            if (isGzipped) {
                gInputStream = new GZIPInputStream(gInputStream);
            }
            inputStream = gInputStream;
            // Buffered at 1000 characters, with the charset name supplied by StringDecoder.
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream,
                    StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            // The finally block repeats the close so the stream is also released when reading
            // throws.
            inputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return sb.toString();
    }

    /**
     * Returns the existing or newly created file, or null for an empty path or when creation
     * throws. An existing file is left untouched, so each caller sets truncation or appending
     * through its own stream mode.
     */
    public static File ensureFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            // mkdirs creates every missing ancestor, for example a/b/c for the path a/b/c/x.txt.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Empties a directory first because File.delete only removes empty directories. For a plain
     * file, deleteDirectory does nothing and the file is deleted directly.
     */
    public static void deleteFile(String path) {
        try {
            deleteDirectory(path);
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null bytes or an empty path. An empty array still creates the file,
     * truncating it when append is false, and returns true.
     */
    public static boolean writeBytes(byte[] bytes, String path, boolean append) {
        if (bytes == null || TextUtils.isEmpty(path)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File file = ensureFile(path);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Null-tolerant close used by every stream helper here; a failure to close is printed and
     * never rethrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rejects null or recycled bitmaps, empty paths and a missing format. Quality 100 is passed to
     * compress, which lossless formats such as PNG ignore, and the result is compress's own
     * success flag.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        boolean flag = false;
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path) || compressFormat == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            ensureFile(path);
            fileOutputStream = new FileOutputStream(path);
            flag = bitmap.compress(compressFormat, 100, fileOutputStream);
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return flag;
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns the whole asset as one string with the line breaks removed. It returns an empty
     * string when the asset can't be opened and null for a missing context or name. Text is
     * decoded with the platform default charset.
     */
    public static String readAsset(Context context, String fileName) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            try {
                AssetManager manager = context.getResources().getAssets();
                inputStreamReader = new InputStreamReader(manager.open(fileName));
                bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } finally {
                closeQuietly(inputStreamReader);
                closeQuietly(bufferedReader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns null for an empty or nonexistent path and otherwise the content with line breaks
     * removed. A read error yields the lines read before the failure.
     */
    public static String readText(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try {
            try {
                inputStreamReader = new InputStreamReader(new FileInputStream(file));
                bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            } finally {
                closeQuietly(inputStreamReader);
                closeQuietly(bufferedReader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Deletes the files in the directory and recurses into subdirectories, removing each one after
     * emptying it; the directory itself is kept. Returns true only if at least one subdirectory
     * was found. Returns false for a missing path, a plain file, or a directory holding only
     * files.
     */
    public static boolean deleteDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] children = file.list();
                int length = children.length;
                boolean flag = false;
                int i = 0;
                while (i < length) {
                    String child = children[i];
                    // Avoids a doubled separator when the path already ends with one, so dir/ plus
                    // a.txt gives dir/a.txt.
                    File file2 = path.endsWith(File.separator) ? new File(path + child) : new File(path + File.separator + child);
                    if (file2.isFile()) {
                        file2.delete();
                    }
                    if (file2.isDirectory()) {
                        // deleteDirectory empties the child and deleteFile then removes it.
                        // deleteFile calls deleteDirectory once more, which finds the child
                        // already emptied.
                        deleteDirectory(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + child);
                        deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + child);
                        flag = true;
                    }
                    i++;
                }
                return flag;
            }
            return false;
        }
        return false;
    }
}
