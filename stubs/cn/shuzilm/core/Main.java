// Stand-in for the Shuzilm device id SDK (cn.shuzilm.core): it answers as a device without the service: every id request calls
// back with no id (null), on a background thread as the SDK does.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String storeId;

    private Main() {
    }

    public static void init(Context context, String id) {
        storeId = id;
    }

    public static void setConfig(String key, String value) {
        synchronized (CONFIG) {
            CONFIG.put(key, value);
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        answer(listener);
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        answer(listener);
    }

    /**
     * Arguments, the stored id and the config never change the answer, which is always null, where
     * the SDK gives a device id.
     */
    private static void answer(final Listener listener) {
        if (listener != null) {
            new Thread(() -> listener.handler(null), "shuzilm").start();
        }
    }
}
