/*
 * Turns a Bundle into JSON text, recursing into nested bundles; every other value goes through
 * JSONObject.wrap.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bundle as JSON text: each key with its value (bundles inside as objects).
 */
public final class BundleJsonHelper {

    private BundleJsonHelper() {
    }

    public static String toJson(Bundle bundle) {
        // A null bundle gives the literal text null.
        return bundle == null ? "null" : toObject(bundle).toString();
    }

    private static JSONObject toObject(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                // A value that can't be stored is skipped rather than failing the whole
                // conversion. wrap gives null for values it can't convert, and putting null leaves
                // the key out.
                json.put(key, value instanceof Bundle ? toObject((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
