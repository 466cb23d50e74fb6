/*
 * Wraps three keys of the MMKV store named black_box, which it reaches through MmkvHelper.
 * saveToken writes the token and the current wall-clock millis as two separate writes. When
 * nothing was stored, getToken gives an empty string, and getSaveTime and getWaitTime give 0.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Keeps the risk SDK's black-box token, when it was saved, and how long a request may wait for a fresh one.
 */
public final class TokenStore {

    private static final String STORE = "black_box";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SAVE_TIME = "save_time";
    private static final String KEY_WAIT_TIME = "wait_time";

    private TokenStore() {
    }

    private static MMKV store() {
        return MmkvHelper.getMmkv(STORE);
    }

    public static void saveToken(String token) {
        store().encode(KEY_TOKEN, token);
        store().encode(KEY_SAVE_TIME, System.currentTimeMillis());
    }

    public static String getToken() {
        return store().decodeString(KEY_TOKEN, "");
    }

    public static long getSaveTime() {
        return store().decodeLong(KEY_SAVE_TIME, 0L);
    }

    public static long getWaitTime() {
        return store().decodeLong(KEY_WAIT_TIME, 0L);
    }

    public static void setWaitTime(long time) {
        store().encode(KEY_WAIT_TIME, time);
    }
}
