/*
 * Takes a cloud message whose params JSON holds a field and a value, passes them to storage.debug,
 * also to storage.warn under spKey when storage is enabled, then reports the outcome of
 * storage.evaluate on the message.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestHandler extends ActionHandler {

    public Logger3 storage;

    @Override
    public boolean handle(CloudMessage message) throws JSONException {
        JSONObject object = new JSONObject(message.params);
        if (storage == null) {
            return false;
        }
        if (handleCommon(object, message)) return true;

        String field = object.optString("field");
        if (TextUtils.isEmpty(field)) {
            return false;
        }

        // Unlike the opt calls above, get throws JSONException when value is absent.
        Object obj = object.get("value");
        storage.debug(field, obj);
        if (storage.isEnabled()) {
            String key2 = object.optString("spKey");
            storage.warn(key2, obj);
        }

        HandleResult result = storage.evaluate();
        if (!result.success) {
            onFailure(result.code, result.message, message);
        } else {
            onSuccess(message);
        }
        return true;
    }

    @Override
    public String getName() {
        return "abtest";
    }

}
