/*
 * Sends event strings to a remote endpoint through one shared SensorRequest client and broadcasts
 * each report's progress on the default EventBus. The single instance is created lazily on first
 * request. reportData posts PriorityLevel 1 before sending, then 2 on success or 3 on a Volley
 * error, so subscribers can follow a report's state. sendData hands a caller-given URL and JSON
 * straight to the client. Every public method measures its own elapsed time and passes it to
 * printCostTime.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SensorRequest requestClient;
    private Context appContext;

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile EventReporter3 instance;

    private EventReporter3(Context c) {
        appContext = c.getApplicationContext();
        requestClient = new SensorRequest(c);

    }

    /**
     * Only the first caller's context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static EventReporter3 getInstance(Context c) {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter3.class) {
                    if (instance == null) {
                        instance = new EventReporter3(c);
                    }
                }
            }
            return instance;
        } finally {
            printCostTime(start);
        }
    }

    public void reportData(String event) {
        long start = System.currentTimeMillis();
        //正在上报
        EventBus.getDefault().post(new PriorityLevel(1));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Success and error arrive later through these callbacks, so the timing in the finally
            // block covers only building and dispatching the request, not the round trip.
            requestClient.sendRequest(json, new ResponseCallbacks.ResponseListener() {
                public void handleSuccess(JSONObject response) {
                    long start = System.currentTimeMillis();
                    //上报成功
                    EventBus.getDefault().post(new PriorityLevel(2));
                    printCostTime(start, 1712487196193L);
                }

                @Override
                public void handleResponse(Object response) {
                    long start = System.currentTimeMillis();
                    // The response is cast to JSONObject, so any other response type throws
                    // ClassCastException here.
                    handleSuccess((JSONObject) response);
                    printCostTime(start, 1712487196193L);
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long start = System.currentTimeMillis();
                    //上报错误
                    EventBus.getDefault().post(new PriorityLevel(3));
                    printCostTime(start);
                }
            });
        } catch (JSONException e) {
            // When the JSON cannot be built, no request is sent and neither status 2 nor 3 is
            // posted, so subscribers are left at status 1.
            LogHelper2.logException(logTag, e);
            e.printStackTrace();
        } finally {
            printCostTime(start);
        }
    }

    public void sendData(String url, JSONObject json) {
        long start = System.currentTimeMillis();
        try {
            requestClient.dispatch(url, json);
        } finally {
            printCostTime(start);
        }
    }

    private static void printCostTime(long start) {
        printCostTime(start, 1712487196194L);
    }

    // 耗时超过阈值时打印
    private static void printCostTime(long start, long threshold) {
        long cost = System.currentTimeMillis() - start;
        if (cost > threshold) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
