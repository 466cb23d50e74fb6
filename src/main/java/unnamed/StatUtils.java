/*
 * Converts statistics events between JSON and Stat rows. parseStats turns an array of name/content
 * objects into new rows via createStat. createStat gives each row a fresh unique id and the server
 * time, and marks it as neither upload-enabled nor uploaded. buildStatsPayload goes the other way:
 * it wraps rows into one payload in which every item carries a shared batch id, the caller's
 * session id and the row's age against current server time. parseStringList extracts one string
 * field per array element. createHandler starts a named HandlerThread and returns a Handler on its
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    @Nullable
    public static List<String> parseStringList(@Nullable JSONObject statsResult) {
        long start = System.currentTimeMillis();
        // A null input and a missing or empty array both give null rather than an empty list, so
        // callers must check for null.
        if (statsResult == null) {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }

        final JSONArray jArr = statsResult.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jArr == null || jArr.length() == 0) {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }

        final List<String> result = new ArrayList<>(jArr.length());
        for (int i = 0; i < jArr.length(); i++) {
            final JSONObject jo = jArr.optJSONObject(i);
            // optString returns an empty string when the field is missing, so the list keeps one
            // entry per element.
            result.add(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;
    }

    /**
     * The events of a payload (an array of {name, content} items) as new rows.
     */
    @Nullable
    public static List<Stat> parseStats(@Nullable JSONObject statsJson) {
        final JSONArray jArr = statsJson == null ? null : statsJson.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jArr == null || jArr.length() == 0) {
            return null;
        }
        final List<Stat> result = new ArrayList<>(jArr.length());
        for (int i = 0; i < jArr.length(); i++) {
            final JSONObject jo = jArr.optJSONObject(i);
            // Elements that are not objects are skipped, so the result can be shorter than the
            // array, or even empty while still non-null.
            if (jo != null) {
                // Each row is built fresh, so its id and cache time come from createStat and not
                // from the payload.
                result.add(createStat(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
        return result;
    }

    @Nullable
    public static JSONObject buildStatsPayload(List<Stat> statObjs, long sessionId) {
        long start = System.currentTimeMillis();
        final JSONObject payload = new JSONObject();
        final JSONArray array = new JSONArray();
        try {
            // Server time and the batch id are taken once before the loop, so every item in this
            // payload shares them.
            final long currentTimeMillis = ServerTime.getServerTime();
            final String autoId = IdUtils.createUniqueId();
            for (Stat statObj : statObjs) {
                JSONObject jObj = new JSONObject();
                jObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statObj.eventName);
                jObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statObj.sessionId);
                JSONObject content;
                // Null or empty content starts a new object. Non-empty content must be valid JSON
                // object text, otherwise the JSONException aborts the whole batch.
                if (TextUtils.isEmpty(statObj.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(statObj.content);
                }
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), autoId);
                // The caller's sessionId is written next to the row's own id, which is also set at
                // the top level above.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statObj.sessionId);
                jObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Stores the row's age: a row cached at server time 1,000 and sent at 4,500 gets
                // 3,500.
                jObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis - statObj
                        .statCacheTime);
                array.put(jObj);
            }

            // Reached only when every row succeeded; any put or parse failure jumps to the catch
            // and skips attaching the array.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // A missing array key means the loop threw, so null signals a failed build, while an empty
        // row list still yields a payload with an empty array.
        if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return payload;
        } else {
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
    }

    public static void logMessage(String message) {
        long start = System.currentTimeMillis();long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @NonNull
    public static Stat createStat(final String eventName, final JSONObject content) {
        long start = System.currentTimeMillis();
        final Stat statObj = new Stat();
        statObj.sessionId = IdUtils.createUniqueId();
        statObj.eventName = eventName;
        // Null content becomes an empty string, which buildStatsPayload later turns into an empty
        // object.
        statObj.content = content == null ? "" : content.toString();
        statObj.statCacheTime = ServerTime.getServerTime();
        // New rows start as neither upload-enabled nor uploaded.
        statObj.uploadEnable = false;
        statObj.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return statObj;
    }

    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        long start = System.currentTimeMillis();
        // Each call starts a new thread that runs until its looper quits, and the returned handler
        // delivers work on that thread, not the caller's.
        final HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return handler;
    }

    @NonNull
    public static Handler createNamedHandler(@NonNull String name) {
        long start = System.currentTimeMillis();
        // Same as createHandler with no callback, so messages reach the Handler's own
        // handleMessage or run as posted Runnables.
        Handler handler = createHandler(name, null);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1712487196622L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return handler;
    }
}
