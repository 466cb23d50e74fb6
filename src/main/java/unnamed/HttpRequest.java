/*
 * A plain holder read through its getters; withQuery sets only the address and returns this for
 * chaining.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Where an update's info is asked for: the address, its method, parameters and headers. */
public class HttpRequest {

    private String url;
    /**
     * No setter changes the method, so every request built here reports GET.
     */
    private String method = "GET";
    /**
     * getParams and getHeaders hand out these live maps, so callers add entries by writing into
     * them. The maps themselves are never replaced.
     */
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    /** The address to ask (a GET without further parameters). */
    public HttpRequest withQuery(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
