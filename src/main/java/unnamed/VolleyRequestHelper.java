/*
 * Base for request helpers that share the Volley queue of the application context. Subclasses
 * supply the tag, and cancelRequests cancels queued requests by tag. After release both fields are
 * null, so cancelRequests then does nothing.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

public abstract class VolleyRequestHelper {

    public RequestQueue requestQueue;
    public Context context;

    public VolleyRequestHelper(Context context) {
        // Keeping only the application context avoids holding on to an Activity.
        this.context = context.getApplicationContext();
        requestQueue = VolleyQueues.getContextQueue(this.context);
    }

    public void release() {
        if (requestQueue != null) {
            requestQueue = null;
        }
        context = null;
    }

    public abstract String buildRequestTag();

    public String getRequestTag() {
        return this.buildRequestTag();
    }

    public void cancelRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
