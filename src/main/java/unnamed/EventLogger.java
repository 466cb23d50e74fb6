/*
 * onCallStart records an elapsed-realtime start per URL in a concurrent map. Every step then logs
 * at debug level with the milliseconds since that start, and onCallEnd or onCallFailed log and
 * drop the entry. Entries are keyed by the URL string alone, so calls to the same URL share one
 * start time.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs each step of an HTTP call (DNS, connect, headers, body, end) with the time since the call
 * started, by the call's URL.
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";
    private static final Map<String, Long> starts = new ConcurrentHashMap<>();

    private EventLogger() {
    }

    private static void log(String step, String url) {
        // A null URL, or one with no recorded start, logs +0ms instead of failing.
        Long start = url == null ? null : starts.get(url);
        // elapsedRealtime never jumps with wall-clock changes, so the interval stays true: a start
        // at 5000 and a step at 5230 log +230ms.
        long elapsed = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.d(TAG, step + " +" + elapsed + "ms " + url);
    }

    public static void onCallStart(String url) {
        // ConcurrentHashMap rejects null keys, so a null URL is never stored.
        if (url != null) {
            starts.put(url, SystemClock.elapsedRealtime());
        }
        log("callStart", url);
    }

    public static void onCallEnd(String url) {
        // Logged before the entry is removed, so the end line still shows the total elapsed time.
        log("callEnd", url);
        if (url != null) {
            starts.remove(url);
        }
    }

    public static void onCallFailed(String url) {
        log("callFailed", url);
        if (url != null) {
            starts.remove(url);
        }
    }

    public static void onDnsStart(String url) {
        log("dnsStart", url);
    }

    public static void onDnsEnd(String url) {
        log("dnsEnd", url);
    }

    public static void onConnectStart(String url) {
        log("connectStart", url);
    }

    public static void onConnectEnd(String url) {
        log("connectEnd", url);
    }

    public static void onSecureConnectStart(String url) {
        log("secureConnectStart", url);
    }

    public static void onSecureConnectEnd(String url) {
        log("secureConnectEnd", url);
    }

    public static void onRequestHeadersStart(String url) {
        log("requestHeadersStart", url);
    }

    public static void onRequestHeadersEnd(String url) {
        log("requestHeadersEnd", url);
    }

    public static void onRequestBodyStart(String url) {
        log("requestBodyStart", url);
    }

    public static void onRequestBodyEnd(String url) {
        log("requestBodyEnd", url);
    }

    public static void onResponseHeadersStart(String url) {
        log("responseHeadersStart", url);
    }

    public static void onResponseHeadersEnd(String url) {
        log("responseHeadersEnd", url);
    }

    public static void onResponseBodyStart(String url) {
        log("responseBodyStart", url);
    }

    public static void onResponseBodyEnd(String url) {
        log("responseBodyEnd", url);
    }
}
