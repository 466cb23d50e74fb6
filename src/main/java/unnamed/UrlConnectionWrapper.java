/*
 * Adapts a java.net URLConnection to the HttpConnection interface. The constructor opens the
 * connection, through a proxy when ConnectionConfig supplies one, turns off automatic redirects
 * for HTTP, and applies any configured timeouts. Later calls delegate to that connection.
 * ConnectionFactory holds one optional ConnectionConfig and creates a new wrapper for each URL or
 * path. HTTP-only operations answer 0 or false on non-HTTP connections.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlConnectionWrapper implements HttpConnection {

    public URLConnection connection;

    public UrlConnectionWrapper(URL url, ConnectionConfig config) throws IOException {
        // getProxy is static and reads the field directly, so the null check on config must come
        // first.
        if (config != null && ConnectionConfig.getProxy(config) != null) {
            connection = url.openConnection(ConnectionConfig.getProxy(config));
        } else {
            connection = url.openConnection();
        }
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection conn = (HttpURLConnection) connection;
            // Redirects are not followed automatically, so a 3xx response reaches the caller
            // unchanged.
            conn.setInstanceFollowRedirects(false);
        }
        if (config != null) {
            // A timeout left unset stays null and is skipped, which keeps the connection's
            // default; a set value is unboxed here.
            if (ConnectionConfig.getReadTimeout(config) != null) {
                connection.setReadTimeout(ConnectionConfig.getReadTimeout(config));
            }
            if (ConnectionConfig.getConnectTimeout(config) != null) {
                connection.setConnectTimeout(ConnectionConfig.getConnectTimeout(config));
            }
        }

    }

    public UrlConnectionWrapper(String url, ConnectionConfig config) throws IOException {
        this(new URL(url), config);
    }

    public UrlConnectionWrapper(String url) throws IOException {
        this(url, null);
    }

    @Override
    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    /**
     * Returns false without touching the connection, so no resume offset is ever added here.
     */
    @Override
    public boolean dispatchAddResumeOffset(String name, long value) {
        return false;
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        // A non-HTTP connection has no status line, so 0 is returned in its place.
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        return 0;
    }

    @Override
    public String getResponseHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        return connection.getRequestProperties();
    }

    @Override
    public void ending() {
        // Closing the input stream releases the connection; an IOException, such as the one
        // HttpURLConnection throws for an error status, is ignored.
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Returns false with no change for a non-HTTP connection; an unsupported method name on
        // HTTP still throws ProtocolException.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
            return true;
        }
        return false;
    }

    public static class ConnectionFactory implements AppContextProvider.InputOpener {

        private final ConnectionConfig config;

        /**
         * Without a config, wrappers use the platform's default proxy selection and timeouts.
         */
        public ConnectionFactory() {
            this(null);
        }

        public HttpConnection createConnection(URL url) throws IOException {
            return new UrlConnectionWrapper(url, config);
        }

        public ConnectionFactory(ConnectionConfig config) {
            this.config = config;
        }

        @Override
        public HttpConnection open(String path) throws IOException {
            return new UrlConnectionWrapper(path, config);
        }
    }

    /**
     * Builder-style settings in which each setter returns this, so calls chain, for example new
     * ConnectionConfig().setConnectTimeout(5000).setReadTimeout(10000).
     */
    public static class ConnectionConfig {
        /**
         * Boxed so that null can mean not set, which the wrapper constructor checks before
         * applying a value.
         */
        private Integer connectTimeout;
        private Integer readTimeout;
        private Proxy proxy;

        public ConnectionConfig setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public static Proxy getProxy(ConnectionConfig config) {
            return config.proxy;
        }

        public ConnectionConfig setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public static Integer getReadTimeout(ConnectionConfig config) {
            return config.readTimeout;
        }

        public ConnectionConfig setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public static Integer getConnectTimeout(ConnectionConfig config) {
            return config.connectTimeout;
        }
    }
}
