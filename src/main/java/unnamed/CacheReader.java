/*
 * Opens a cached response body kept in a folder. The key's UTF-8 MD5 hex becomes the file name,
 * and the headers file is scanned for a gzip Content-Encoding line. The body is then returned
 * either as a raw file stream or through an okio gzip-decoding stream. It returns null for an
 * empty key, for a missing headers or body file, or for any error while reading.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;

public class CacheReader {

    private static final int FLAG_PLAIN = 0;
    private static final int FLAG_GZIP = 1;

    public static InputStream getCachedStream(File folder, String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) return null;
        String stream = ByteString.encodeUtf8(cacheKey.toString()).md5().hex();
        // "<md5>.0" holds the cached headers, "<md5>.1" the cached body
        File file = new File(folder.getAbsolutePath(), stream + ".0");
        File bodyFile = new File(folder.getAbsolutePath(), stream + ".1");
        if (!file.exists() || !bodyFile.exists()) return null;
        try {
            int flag = FLAG_PLAIN;
            BufferedReader headerReader = new BufferedReader(new FileReader(file), (int) 1024.0d);
            String line;
            while ((line = headerReader.readLine()) != null) {
                // Matching is case-sensitive and by substring, and the first matching line ends
                // the scan.
                if (line.contains("Content-Encoding") && line.contains("gzip")) {
                    flag = FLAG_GZIP;
                    break;
                }
            }
            headerReader.close();
            FileInputStream fis = new FileInputStream(bodyFile);
            // The caller owns the returned stream and must close it.
            if (flag == FLAG_PLAIN) return fis;
            // The plain stream is closed here because the gzip path reopens the body file through
            // okio.
            fis.close();
            return Okio.buffer(new GzipSource(Okio.source(bodyFile))).inputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
