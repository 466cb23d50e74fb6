/*
 * Sends JSON API requests and passes their completed results to an EventScheduler owned by each
 * instance. newRequestBuilder attaches a completion listener that enqueues every JSON object it
 * receives into that scheduler, which it reaches through the static getDispatcher. sendRequest
 * builds on newRequestBuilder, using the subclass's path as the tag and adding debug logging.
 * write and flush pass straight to the same scheduler.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseRequestHandler extends ApiClient implements UploadConfig, EventSink {
    /**
     * Created with this handler as its argument and never reassigned. Field initializers run after
     * the ApiClient constructor returns, so this is still null if write, flush or the builder's
     * listener runs from within that constructor.
     */
    private final EventScheduler dispatcher = new EventScheduler(this);

    public BaseRequestHandler(Context context) {
        super(context);
    }

    /**
     * Each subclass supplies the path that sendRequest uses as the request tag.
     */
    public abstract String getApiPath();

    @Override
    public final void write(String event, JSONObject extra) {
        long startTime = System.currentTimeMillis();
        dispatcher.write(event, extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the private scheduler, used by the anonymous listener in
     * newRequestBuilder through BaseRequestHandler.this. It reads the field of the given instance,
     * so a null argument throws NullPointerException.
     */
    public static EventScheduler getDispatcher(BaseRequestHandler uploadTrack) {
        long startTime = System.currentTimeMillis();
        EventScheduler dispatcher = uploadTrack.dispatcher;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dispatcher;
    }


    /**
     * Builds a fixed string with StringDecoder on each call; being final, every subclass reports
     * the same value.
     */
    @Override
    public final String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Starts from newRequestBuilder, so the scheduler-feeding completion listener is already set
     * when the tag, parameters, timeout and the two logging listeners are added. The request is
     * then built and sent with sendPlainRequest.
     */
    @Override
    public void sendRequest(JSONObject jsonParams) {
        long startTime = System.currentTimeMillis();
        newRequestBuilder()
                .setTag(getApiPath())
                .setParams(jsonParams)
                .setTimeout(1)
                .setResponseListener(new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void handleResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorCallback() {
                    // Appends the VolleyError message to the logged text; if getMessage returns
                    // null, string concatenation adds the word null.
                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + error.getMessage());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .build()
                .sendPlainRequest();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        dispatcher.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public and final: every builder it returns already carries mContext and the
     * scheduler-enqueue completion listener. Callers other than sendRequest therefore also feed
     * their results into the scheduler.
     */
    public final JsonRequestWrapper.Builder newRequestBuilder() {
        long startTime = System.currentTimeMillis();
        JsonRequestWrapper.Builder builder = new JsonRequestWrapper.Builder(mContext)
                .setCompletionListener(new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void handleResponse(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        getDispatcher(BaseRequestHandler.this).enqueue(jsonObject);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196624L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

}
