/*
 * Sends SDK statistics events and fetches ad configuration through a shared ApiClient singleton.
 * getUrl joins the carrier name, getFunName and a per-call type or query through
 * DeviceInfoHelper2.buildTimestampedKey, and both request methods build their URL that way.
 * reportEvent posts a JSON body built from its arguments unless the SDK config is in dry-run mode.
 * requestConfig issues a request whose query carries the product id, an account value and an
 * optional ad position id. It passes the nested response object or an error to the caller's
 * listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter extends ApiClient {

    /**
     * The Application is read from SdkCore when the object is built, so SdkCore must be
     * initialised before the first getInstance call.
     */
    public StatsReporter() {
        super(SdkCore.getApplication());
    }

    /**
     * INSTANCE is created when this holder class is first initialised, that is, on the first
     * getInstance call, and JVM class initialisation makes that creation happen once even across
     * threads.
     */
    public static class SingletonHolder {
        private static final StatsReporter INSTANCE =  new StatsReporter();

        private SingletonHolder() {}

        public static StatsReporter getInstance() {
            long timeStart = System.currentTimeMillis();


            StatsReporter instance = INSTANCE;

            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1712487196523L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return instance;
        }
    }

    /**
     * Delegates to the holder, so every caller gets the same StatsReporter.
     */
    public static StatsReporter getInstance() {
        long timeStart = System.currentTimeMillis();


        StatsReporter instance = SingletonHolder.getInstance();

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196523L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    @Override
    public String getFunName() {
        long timeStart = System.currentTimeMillis();


        // This name becomes the middle argument of buildTimestampedKey in getUrl, so changing it
        // changes every URL this class builds.
        String api = StringDecoder.decode(new byte[] {}, new byte[] {});

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196523L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return api;
    }

    @Override
    public String getUrl(String type) {
        long timeStart = System.currentTimeMillis();


        // The carrier name is fetched on every call, so URLs built at different times can differ
        // if the carrier changes.
        String url = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getCarrierName(), getFunName(), type);

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196523L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return url;
    }

    /**
     * 上报事件信息
     */
    public void reportEvent(String statName, String pid, String msg) {
        long timeStart = System.currentTimeMillis();


        // In dry-run mode nothing is built or sent and the method returns at once.
        if (SdkCore.getConfig().isDryRun()) {

            long timeEnd = System.currentTimeMillis();
            long timeCost = timeEnd - timeStart;
            if (timeCost > 1712487196523L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        String requestUrl = getUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statName);

            // The pid field is written only for a non-null, non-empty pid; statName and msg are
            // always put, even when null.
            if (!TextUtils.isEmpty(pid)) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pid);
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
            // Success and failure are only logged; reportEvent gives the caller no result, and the
            // retry policy is built from 10000, 1 and 1.0F.
            requestBuilder().setUrl(requestUrl)
                    .setJsonBody(jsonObject)
                    .setSuccessListener((response) -> {
                        long timeStart1 = System.currentTimeMillis();


                        LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

                        long timeEnd = System.currentTimeMillis();
                        long timeCost = timeEnd - timeStart1;
                        if (timeCost > 1712487196523L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    })
                    .setErrorListener((volleyError) -> {
                        long timeStart1 = System.currentTimeMillis();


                        LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + volleyError.getMessage());

                        long timeEnd = System.currentTimeMillis();
                        long timeCost = timeEnd - timeStart1;
                        if (timeCost > 1712487196523L) {
                            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    })
                    .setRetryPolicy(new RequestRetryPolicy(10000, 1, 1.0F))
                    .build()
                    .sendPlainRequest();
        } catch (Exception e) {
            // Any exception while building the JSON or the request is printed and swallowed, so
            // reportEvent never throws to its caller.
            e.printStackTrace();
        }

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196523L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void requestConfig(String adPosId, final ResponseCallbacks.ResponseListener<JSONObject> response,
                       ResponseCallbacks.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();


        // An empty or null account id falls back to the app key, e.g. account id "" and app key
        // "k1" gives accountValue "k1".
        String accountValue = TextUtils.isEmpty(SdkCore.getAccountId()) ? SdkCore.getAppKey() : SdkCore.getAccountId();
        String query = StringDecoder.decode(new byte[] {}, new byte[] {}) + SdkCore.getConfig().getProductId()
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + accountValue;

        // The ad position segment is appended only for a non-empty adPosId, so a null or empty id
        // yields the shorter query.
        if (!TextUtils.isEmpty(adPosId)) {
            query += StringDecoder.decode(new byte[] {}, new byte[] {}) + adPosId;
        }

        ((HttpRequest2) HttpRequest2.builder(SdkCore.getApplication())
                .requestUrl(getUrl(query))
                .onSuccess((String body) -> {
                    long timeStart1 = System.currentTimeMillis();


                    try {
                        // optJSONObject returns null when the key is missing or not an object, and
                        // that null case falls through to the error callback.
                        JSONObject data = new JSONObject(body).optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (data != null) {
                            // The return keeps a successful response from also reaching
                            // errorListener below.
                            response.onResponse(data);

                            long timeEnd = System.currentTimeMillis();
                            long timeCost = timeEnd - timeStart1;
                            if (timeCost > 1712487196523L) {
                                System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        // unparsable body falls through to the error callback
                    }
                    // Reached when the body is not valid JSON or lacks the nested object; the
                    // caller gets a new VolleyError rather than the raw body.
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[] {}, new byte[] {})));

                    long timeEnd = System.currentTimeMillis();
                    long timeCost = timeEnd - timeStart1;
                    if (timeCost > 1712487196523L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }).onError((volleyError) -> {
                    long timeStart1 = System.currentTimeMillis();


                    // Network or transport errors from HttpRequest2 are forwarded unchanged to the
                    // caller's error listener.
                    errorListener.onErrorResponse(volleyError);

                    long timeEnd = System.currentTimeMillis();
                    long timeCost = timeEnd - timeStart1;
                    if (timeCost > 1712487196523L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }).build()).execute();

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196523L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


}
