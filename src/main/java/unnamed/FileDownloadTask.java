/*
 * Downloads a URL into a target file through a temp file, reporting progress and success through
 * DownloadTask hooks. onFileReady connects and requires a 2xx status, or else throws
 * HttpException. If the target already matches the server's content length, it reports success at
 * once. Otherwise openOutputStream picks the temp stream, resuming with a Range request when the
 * server advertises byte ranges. The body is then copied and the temp file is renamed onto the
 * target. The connection field is shared state: openOutputStream may replace it, so the read loop
 * reads from whichever connection is current.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lzh.framework.updatepluginlib.impl.HttpException;

public class FileDownloadTask extends DownloadTask {

    private File tempFile;
    private File targetFile;
    private long contentLength;
    private HttpURLConnection connection;

    @Override
    public void onFileReady(String url, File targetFile) throws Exception {
        this.targetFile = targetFile;
        URL realURL = new URL(url);
        connection = (HttpURLConnection) realURL.openConnection();
        configureConnection();
        connection.connect();
        int code = connection.getResponseCode();
        boolean accessible = code >= 200 && code < 300;
        if (accessible) {
            // getContentLength yields -1 when the server sends no length, which isDownloadComplete
            // never treats as complete.
            contentLength = connection.getContentLength();
            if (isDownloadComplete()) {
                connection.disconnect();
                connection = null;
                notifySuccess(this.targetFile);
                return;
            }
            // The temp file must exist before openOutputStream, which reads its length and may
            // delete it.
            createTempFile();
            FileOutputStream fos = openOutputStream(realURL);
            // Read after openOutputStream, so a fresh download starts at 0 (temp deleted) and a
            // resumed one starts at the bytes already on disk.
            long loaded = tempFile.length();
            // Uses the current connection, which is the ranged one when openOutputStream reopened
            // it.
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int len;
            long then = System.currentTimeMillis();
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                loaded += len;
                long now = System.currentTimeMillis();
                // Report progress at most once per second
                if (now - then > 1000) {
                    notifyProgress(loaded, contentLength);
                    then = System.currentTimeMillis();
                }
            }
            connection.disconnect();
            fos.close();
            connection = null;
            finishDownload();
            return;
        }
        connection.disconnect();
        throw new HttpException(code, connection.getResponseMessage());
    }

    private void finishDownload() {
        // Removes any stale target first so the rename is not blocked by an existing file.
        targetFile.delete();
        tempFile.renameTo(targetFile);
        notifySuccess(targetFile);
    }

    private FileOutputStream openOutputStream(URL url) throws IOException {
        String acceptRanges = connection.getHeaderField("Accept-Ranges");
        // Resume into the existing temp file when the server supports byte ranges
        if (!TextUtils.isEmpty(acceptRanges) && acceptRanges.startsWith("bytes")) {
            // Example: with 4096 bytes already in temp and contentLength 10000, the header sent is
            // "bytes=4096-10000".
            long tempLength = tempFile.length();
            connection.disconnect();
            connection = (HttpURLConnection) url.openConnection();
            // HTTP header names are case-insensitive, so "RANGE" is read as Range.
            connection.setRequestProperty("RANGE", "bytes=" + tempLength + "-" + contentLength);
            configureConnection();
            connection.connect();
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // Append mode keeps the partial bytes and adds the remaining range after them.
                return new FileOutputStream(tempFile, true);
            }
            throw new HttpException(code, connection.getResponseMessage());
        }
        // Without range support the download restarts, so old partial data is dropped and the
        // stream truncates.
        tempFile.delete();
        return new FileOutputStream(tempFile, false);
    }

    private boolean isDownloadComplete() {
        // Both conditions are needed: an unknown (-1) or zero length never counts as already
        // downloaded.
        return targetFile.length() == contentLength && contentLength > 0;
    }

    private void createTempFile() {
        tempFile = new File(String.format("", targetFile.getAbsolutePath(), contentLength));
    }

    /**
     * Must run before connect(), since the request method and properties cannot change once
     * connected.
     */
    private void configureConnection() throws IOException {
        connection.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
    }
}
