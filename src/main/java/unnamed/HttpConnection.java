/*
 * Declares a download connection on top of FileDownloadConnection. Callers set the method and
 * headers, call execute, then read the response code, the headers and the body stream, and finally
 * call ending to disconnect.
 */
package unnamed;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection extends FileDownloadConnection {

    int FLAG_DISABLED = 0;
    int FLAG_ENABLED = 1;

    boolean setRequestMethod(String method) throws ProtocolException;

    boolean dispatchAddResumeOffset(String key, long value);

    void addHeader(String key, String value);

    void execute() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String key);
    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getRequestHeaderFields();

    Map<String, List<String>> getResponseHeaderFields();

    /**
     * 断开链接
     */
    void ending();
}
