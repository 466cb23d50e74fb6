/*
 * Handles cloud messages under the action name "route". It reads a schema from the message's JSON
 * params and routes on it through an optional SchemaResolver.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由处理器
 *
 */
public class RouteHandler extends ActionHandler {
    public SchemaResolver schemaResolver = null;

    @Override
    public String getName() {
        return "route";
    }

    @Override
    public boolean handle(CloudMessage message) throws JSONException {
        JSONObject paramsObject = new JSONObject(message.params);
        String schema = paramsObject.optString("schema");
        if (TextUtils.isEmpty(schema)) {
            onFailure("", message);
            return true;
        } else if (this.schemaResolver != null) {
            this.schemaResolver.onResult(schema);
            HandleResult result = this.schemaResolver.getResult();
            if (result.direct) {
                onSuccess(message);
            } else {
                routeTo(result.target, result.data, message);
            }
            return true;
        }
        return false;
    }
}
