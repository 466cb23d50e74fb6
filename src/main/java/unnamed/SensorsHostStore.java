/*
 * Handles analytics event requests through a base request handler, changing only where they go.
 * getApiPath returns the host looked up by getHostXmsensors under a fixed key. flush and
 * sendRequest hand straight to the parent, so batching and sending behave exactly as in
 * BaseRequestHandler.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 神策数据上报的请求处理，使用神策的 host
 */
public final class SensorsHostStore extends BaseRequestHandler {

    /**
     * The key under which getHostXmsensors looks up the host returned by getApiPath.
     */
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SensorsHostStore(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing to the parent's flush apart from the timing check.
        super.flush();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiPath() {
        long currentTimeMillis = System.currentTimeMillis();
        // The lookup runs on every call, so a change to the stored host takes effect on the next
        // request.
        String hostXmsensors = getHostXmsensors(hostKey);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hostXmsensors;
    }

    @Override
    public void sendRequest(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The JSON object is passed to the parent unchanged.
        super.sendRequest(jsonObject);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196624L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
