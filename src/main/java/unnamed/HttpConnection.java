package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    int FLAG_DISABLED = 0;
    int FLAG_ENABLED = 1;

    boolean setRequestMethod(String method) throws ProtocolException;

    boolean setHeaderLong(String key, long value);

    void addHeader(String key, String value);

    void execute() throws IOException;

    int getResponseCode() throws IOException;

    String getResponseHeaderField(String key);
    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getRequestProperties();

    Map<String, List<String>> getResponseHeaders();

    /**
     * 断开链接
     */
    void disconnect();
}
