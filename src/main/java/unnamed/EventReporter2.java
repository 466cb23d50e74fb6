/*
 * Writes named events with JSON data to EventTracker3, either on the calling thread or through
 * TaskExecutor. It can also fire a GET request to a given URL, whose success only logs. It extends
 * ApiClient to reuse its request builder and mContext.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class EventReporter2 extends ApiClient {
    public EventReporter2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private void reportInternal(String eventName, JSONObject data) {
        report(eventName, data);
    }

    public void reportAsync(String eventName, JSONObject data) {
        // The lambda captures the same JSONObject reference, so changes made to data before the
        // task runs are seen by the write.
        TaskExecutor.runAsync(() -> {
            reportInternal(eventName, data);
        });
    }

    public void report(String eventName, JSONObject data) {
        EventTracker3.getInstance(mContext).write(eventName, data);
    }

    /**
     * event is used as the full request URL, and no error listener is set here.
     */
    public void fetch(String event) {
        requestBuilder()
                .setUrl(event)
                .setMethod(Request.Method.GET)
                .setJsonBody(null)
                .setSuccessListener((response)->{
                    LogHelper2.info(null,StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                })
                .build()
                .sendPlainRequest();
    }
}
