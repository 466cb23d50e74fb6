/*
 * Sends a map of string pairs as a URL-encoded form body to a URL and writes each response line to
 * the debug log. openConnection sets a TLS socket factory for HTTPS and 3-second timeouts. post
 * then builds the body, writes it, and reads the reply. Nothing is returned, so callers learn of
 * failures only through exceptions.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtil {

    /**
     * Applied separately to connecting and to each blocking read, so a whole response can take
     * longer than 3000 ms as long as no single wait exceeds it.
     */
    private static final int TIMEOUT_MS = 3000;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            SSLContext ctx = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // default trust managers: server certificates are validated
            ctx.init(new KeyManager[0], null, new SecureRandom());
            // The context is initialised with an empty KeyManager array, so no client certificate
            // is presented during the handshake.
            SSLSocketFactory ssf = ctx.getSocketFactory();
            ((HttpsURLConnection) conn).setSSLSocketFactory(ssf);
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    public static void post(Map<?, ?> request, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);
        StringBuilder builder = new StringBuilder();
        Iterator<?> iter = request.keySet().iterator();
        while (iter.hasNext()) {
            // '&' goes only before the second and later pairs, so {a=1, b=2} becomes "a=1&b=2".
            // Pair order follows the map's key iteration, and an empty map sends an empty body.
            if (builder.length() != 0) {
                builder.append('&');
            }
            // Keys and values are cast to String, so any other type in the map throws
            // ClassCastException.
            String key = (String) iter.next();
            builder.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            builder.append('=');
            builder.append(URLEncoder.encode((String) request.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // Enabling output lets the body be written; for an HTTP connection, this turns the request
        // into a POST.
        conn.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        LogHelper.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(builder.toString());
        writer.flush();
        writer.close();

        LogHelper.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            LogHelper.logDebug(LOG_TAG, line);
        }
        reader.close();
    }
}
