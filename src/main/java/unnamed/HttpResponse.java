/*
 * Wraps the Volley request that a sender queued. of and fromRequest both just store the reference
 * they are given.
 */
package unnamed;

import com.android.volley.Request;

/**
 * The handle that a sender gives back for a request it has queued.
 */
public final class HttpResponse {
    private final Request<?> request;

    private HttpResponse(Request<?> request) {
        this.request = request;
    }

    public static HttpResponse of(Request<?> request) {
        return new HttpResponse(request);
    }

    public static HttpResponse fromRequest(Request<?> request) {
        return of(request);
    }
}
