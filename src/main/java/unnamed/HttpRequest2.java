/*
 * A builder collects the context, URL and optional listeners, build freezes them, and execute
 * queues a GET StringRequest on one process-wide Volley queue that the first execute creates.
 * newRequest and builder are aliases of newBuilder, and url and requestUrl are aliases of setUrl.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/** A GET request whose answer is text (bid win and loss notices, stat pings), sent on a shared Volley queue. */
public class HttpRequest2 {
    /**
     * volatile so that a queue created on one thread is fully visible to threads that read it
     * without the lock.
     */
    private static volatile RequestQueue queue;

    private final Context context;
    private final String url;
    private final Response.Listener<String> successListener;
    private final Response.ErrorListener errorListener;

    private HttpRequest2(Builder builder) {
        // Only the application context is kept, so a queued request never holds on to an Activity.
        this.context = builder.context.getApplicationContext();
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder newRequest(Context context) {
        return newBuilder(context);
    }

    public static Builder builder(Context context) {
        return newBuilder(context);
    }

    private static RequestQueue queue(Context context) {
        // Double-checked locking: the second check inside the lock makes two racing threads create
        // one queue, not two.
        if (queue == null) {
            synchronized (HttpRequest2.class) {
                if (queue == null) {
                    // The queue is built from whichever context first reaches here; later contexts
                    // only add requests.
                    queue = Volley.newRequestQueue(context);
                }
            }
        }
        return queue;
    }

    public void execute() {
        // Both listeners are optional, and a null one is skipped. Volley's default delivery calls
        // them on the main thread.
        queue(context).add(new StringRequest(Request.Method.GET, url,
                response -> {
                    if (successListener != null) {
                        successListener.onResponse(response);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private Response.Listener<String> successListener;
        private Response.ErrorListener errorListener;

        /**
         * The builder keeps the caller's context as given; build swaps in the application context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder requestUrl(String url) {
            return setUrl(url);
        }

        public Builder onSuccess(Response.Listener<String> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder onError(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public HttpRequest2 build() {
            return new HttpRequest2(this);
        }
    }
}
