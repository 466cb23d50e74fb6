/*
 * Fetches two kinds of remote configuration through requests made by the base controller: a
 * content configuration for a host, and a map of per-platform keys whose payload arrives
 * encrypted. Each getter builds a ParsedJsonRequest and registers a Transformer through parse that
 * turns the response JSON into the result type. The request is returned without being started, so
 * the caller attaches listeners and starts it, as update does. A per-instance session id is
 * stamped on stats reports and on the parsed ContentConfig, tying together everything one
 * controller reports.
 */
package com.talratra.guang.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentPlatformKey;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.ErrorUtils;
import unnamed.Logger;
import unnamed.ParsedJsonRequest;
import unnamed.ResponseCallbacks;
import unnamed.PlatformKeyStore;
import unnamed.ReportHelper2;
import unnamed.StatsReporter2;
import unnamed.StringConstants6;
import unnamed.StringDecoder;
import unnamed.TimedRunner;
import unnamed.Transformer;

/**
 * Base-class helpers such as getUrl, newContentRequest and parse do the request plumbing, while
 * this class supplies the host, the function name and the two request builders.
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Read by the callbacks of getContentConfig when a response or error arrives, not when the
     * request is built, so a later setSessionId also changes the id those pending callbacks
     * report.
     */
    private String mSessionId;
    /**
     * Set by getContentConfig and read later by its transformer's debug log; a second
     * getContentConfig call on the same instance overwrites it, so the earlier request would log
     * the newer URL.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
        // Generated once per instance; every request built by this controller shares it unless
        // setSessionId replaces it.
        mSessionId = ReportHelper2.generateRequestId();
    }

    /**
     * Returns at once; a fresh controller is built on a background thread each time, and the
     * fetched key map is pushed into PlatformKeyStore only if it is non-null.
     */
    public static void update(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        TimedRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis1 = System.currentTimeMillis();
                // The success listener is attached before startRequest is called on the same
                // request chain.
                new ContentNetworkController(context)
                        .getContentKeyConfig()
                        .setSuccessListener(new ResponseCallbacks.ResponseListener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void handleResponse(Map<String, ContentPlatformKey> response) {
                                long currentTimeMillis = System.currentTimeMillis();
                                // A null result (no body or no encrypted key field) leaves
                                // PlatformKeyStore as it was; nothing retries here.
                                if (response == null) {
                                    long l = System.currentTimeMillis() - currentTimeMillis;
                                    if (l > 1712487201796L) {
                                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                    }
                                    return;
                                }
                                // Any non-null map is handed over, including an empty one produced
                                // when the decrypted text is not a JSON array.
                                PlatformKeyStore.getInstance()
                                        .update(response);
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1712487201796L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            }
                        }).startRequest();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712487201796L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @CallSuper
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Teardown is delegated entirely to the base controller.
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the host as a JSON body field; for a null host, Android's JSONObject.put drops the
     * key, so the body is sent without that field.
     */
    public ParsedJsonRequest<ContentConfig> getContentConfig(@Nullable String host) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever params already
            // holds.
            Logger.logWarning(e);
        }

        // Kept in a field rather than a local so the transformer below can include it in its debug
        // log.
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<ContentConfig> request = newContentRequest()
                .setTag(mUrl)
                .setJsonObject(params)
                .setCallback(new ResponseCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).submit();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487201796L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                })
                .build();

        // Two failure paths (no body, or fastjson yielding null) each submit a stats event and
        // return null instead of throwing, so consumers must handle a null ContentConfig.
        parse(request, new Transformer<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig transform(JSONObject data) {
                long currentTimeMillis = System.currentTimeMillis();
                if (data == null) {
                    StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).submit();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712487201796L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return null;
                }
                
                // The org.json object is turned back into text so fastjson can bind it to
                // ContentConfig; the same text is reused for the debug log.
                final String ret = data.toString();
                final ContentConfig config = JSON.parseObject(ret, ContentConfig.class);
                if (config == null) {
                    StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).submit();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712487201796L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return null;
                }

                // The guard keeps the concatenated log string from being built when logging is
                // off.
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                }

                // Stamped before the success report so the report and the returned config carry
                // the same id.
                config.setSessionId(mSessionId);
                StatsReporter2.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).submit();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712487201796L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return config;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned unstarted; nothing is fetched until the caller starts it.
        return request;
    }

    /**
     * Builds the key-list request with a short timeout and an extra header whose value is
     * StringConstants6.KeyStrings.keyPrimary; the transformer decrypts and flattens the list into
     * a map.
     */
    public ParsedJsonRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<Map<String, ContentPlatformKey>> request = newContentRequest()
                .setTag(url)
                .setTimeout(1)
                .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringConstants6.KeyStrings.keyPrimary)
                .build();

        parse(request, new Transformer<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> transform(JSONObject data) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A missing body yields null, which makes update skip the store.
                if (data == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712487201796L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return null;
                }

                // optString returns an empty string for a missing field, so a missing field and an
                // empty one both end in the null return below.
                String encryptedKeys = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(encryptedKeys)) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712487201796L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return null;
                }

                // the key list arrives encrypted
                String ret = CryptoUtil.decrypt(encryptedKeys, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the length of the decrypted text is logged, never its content.
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret.length());
                }

                // LinkedHashMap keeps the array order; a later entry with the same key replaces
                // the earlier value but keeps its original position, e.g. two entries with
                // platform "a" and type "1" both map to "a1" and the second wins.
                Map<String, ContentPlatformKey> keys = new LinkedHashMap<>();
                JSONArray array = null;
                try {
                    array = new JSONArray(ret);
                } catch (JSONException e) {
                    Logger.logWarning(e);
                }
                // Unlike the earlier null returns, undecodable text yields an empty map, which
                // callers such as update treat as a valid response.
                if (array == null) {
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1712487201796L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return keys;
                }

                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);

                        // Each array element becomes one ContentPlatformKey; its top-level fields
                        // are read with optString, so absent fields become empty strings rather
                        // than null.
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The nested config is itself a JSON string; if it is malformed, the
                        // JSONException ends the whole loop and only the keys already collected
                        // are returned.
                        String config = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(config)) {
                            JSONObject js = new JSONObject(config);
                            key.appPartner = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Falls back to a second field name when the first gives an empty
                            // secure key.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, the appId from the nested config
                            // replaces the top-level one; the comparison is null-safe because
                            // platform comes from optString.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = js.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // keyed by platform plus platform type
                        keys.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    // Reached only from a nested-config parse failure; entries put before the
                    // failing element stay in the map.
                    Logger.logWarning(e);
                }

                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712487201796L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return keys;
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Hands out the application context of mContext rather than mContext itself, so holders do not
     * keep the caller's original context alive.
     */
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context applicationContext = mContext.getApplicationContext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // The host the base class builds on comes from ErrorUtils.getSdkFallbackMessage.
        String host = ErrorUtils.getSdkFallbackMessage();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Lifecycle events are passed unchanged to the base controller.
        super.onStateChanged(source, event);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed decoded name, the same on every call.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Affects callbacks of requests already built by getContentConfig, since they read the field
     * later, but not a ContentConfig that already had its id set.
     */
    public void setSessionId(String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();
        mSessionId = sessionId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487201797L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
