/*
 * Keeps a JSON configuration as a single string in a SharedPrefs store, parsing it on read and
 * serializing it on write. Each method also measures its own run time and prints that time with a
 * decoded suffix only when it exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 负责本地存储和读取 JSON 配置。
 * </pre>
 */
public class ConfigLoader {
    /**
     * The store is opened at construction, so SdkCore.getApplication() is called as soon as a
     * ConfigLoader is created.
     */
    private final SharedPrefs store = new SharedPrefs(SdkCore.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getConfig() {
        long startTime = System.currentTimeMillis();
        String raw = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject config = null;
        // An absent or empty stored string yields a new empty object. A string that fails to parse
        // leaves config null, so callers can receive null.
        if (TextUtils.isEmpty(raw)) {
            config = new JSONObject();
        } else {
            try {
                config = new JSONObject(raw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196530L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public void saveConfig(JSONObject config) {
        long startTime = System.currentTimeMillis();
        // A null config throws NullPointerException from toString before anything is stored.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), config.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196530L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
