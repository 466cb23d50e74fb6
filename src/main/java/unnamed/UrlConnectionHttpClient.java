/*
 * HTTP client for the update library built on HttpURLConnection. execute opens a GET or a POST
 * connection according to the request method. Any status outside 200–299 becomes an HttpException
 * carrying the status code and message; otherwise the body is read as UTF-8 text. GET requests
 * carry their parameters in the URL query string, while POST requests write them as the request
 * body. shouldRetry reports that failed requests are not retried.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.lzh.framework.updatepluginlib.impl.HttpException;

public class UrlConnectionHttpClient extends BaseHttpClient {

    /**
     * @param request to be execute
     */
    private HttpURLConnection openConnection(HttpRequest request) throws IOException {
        // The method name is compared case-insensitively, and every method other than GET, such as
        // PUT or DELETE, is sent as a POST.
        if (request.getMethod().equalsIgnoreCase("GET")) {
            return openGetConnection(request);
        }
        return openPostConnection(request);
    }

    /**
     * Must run before the connection is opened, because HttpURLConnection rejects new request
     * properties once it is connected.
     */
    private void setHeaders(Map<String, String> headers, HttpURLConnection connection) {
        Set<String> keys = headers.keySet();
        for (String headerName : keys) {
            connection.setRequestProperty(headerName, headers.get(headerName));
        }
    }

    /**
     * Joins parameters as name=value pairs separated by '&', appending names and values exactly as
     * given. The trailing '&' is then removed. Example: {a=1, b=2} gives "a=1&b=2", in the map's
     * iteration order. A null or empty map gives "".
     */
    private String buildQuery(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String paramName : keys) {
            query.append(paramName).append("=").append(params.get(paramName)).append("&");
        }
        query.deleteCharAt(query.length() - 1);
        return query.toString();
    }

    private HttpURLConnection openGetConnection(HttpRequest request) throws IOException {
        StringBuilder urlBuilder = new StringBuilder(request.getUrl());
        Map<String, String> params = request.getParams();
        // params.size() is called directly here, so GET requests need a non-null parameter map,
        // unlike buildQuery itself.
        if (params.size() > 0) {
            urlBuilder.append("?").append(buildQuery(params));
        }
        String urlString = urlBuilder.toString();
        URL url = new URL(urlString);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoInput(true);
        con.setUseCaches(false);
        con.setConnectTimeout(10000);
        con.setRequestMethod("GET");
        setHeaders(request.getHeaders(), con);
        // GET connects explicitly here, after headers are set; POST connects implicitly when its
        // output stream is opened.
        con.connect();
        return con;
    }

    private HttpURLConnection openPostConnection(HttpRequest request) throws IOException {
        URL url = new URL(request.getUrl());
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setConnectTimeout(10000);
        con.setRequestMethod("POST");
        setHeaders(request.getHeaders(), con);
        String query = buildQuery(request.getParams());
        // getOutputStream connects the request, so the headers must already be set at this point.
        // An empty parameter map writes an empty body.
        con.getOutputStream().write(query.getBytes("utf-8"));
        return con;
    }

    @Override
    public String execute(HttpRequest request) throws Exception {
        HttpURLConnection con = openConnection(request);
        // getResponseCode completes the exchange for both GET and POST, and any IOException it
        // throws propagates to the caller.
        int statusCode = con.getResponseCode();
        if (statusCode < 200 || statusCode >= 300) {
            con.disconnect();
            throw new HttpException(statusCode, con.getResponseMessage());
        }
        // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        con.disconnect();
        return sb.toString();
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
