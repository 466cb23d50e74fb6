package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MmkvJsonCache {
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void removeFromCache(JSONObject jSONObject) {
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + optString);
        }
    }

    /**
     * Missing JSON fields become empty strings through optString, so a request lacking the key
     * field still writes under the prefix alone. The result is MMKV's encode result.
     */
    public static boolean saveToCache(JSONObject jSONObject) {
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String optString2 = jSONObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + optString, optString2);
        }
        return false;
    }

    public static String getFromCache(JSONObject jSONObject) {
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String defaultKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String str = "";
        // The request may carry its own default. When absent it is the empty string, and it is
        // also what decodeString returns for an unknown key.
        String defaultValue = jSONObject.optString(defaultKey, "");
        MMKV mmkv = MmkvHolder.getInstance().getMmkv(cacheName);
        if (mmkv != null) {
            // Example: with default "x" and no MMKV entry, decodeString yields "x", so the default
            // preference store is consulted under the same prefixed key. A stored MMKV value equal
            // to the default triggers the same lookup.
            str = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + optString, defaultValue);
        }
        // Falls back to the default preference store when MMKV has no own value
        return defaultValue.equals(str) ? PreferenceStore.openDefaultStore(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + optString, defaultValue) : str;
    }
}
