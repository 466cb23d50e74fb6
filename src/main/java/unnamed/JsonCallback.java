/*
 * Callback that receives a key and its JSON object and returns a boolean.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    boolean onResult(String key, JSONObject object);
}
