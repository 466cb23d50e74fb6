/*
 * Handles cloud messages named "patch". It parses the message params as JSON and returns false
 * when no patch loader is set. Otherwise it lets common handling consume the message first, then
 * applies the patch from the url and reports success or failure.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchCommand extends ActionHandler {

    public PatchManager patchLoader;

    @Override
    public String getName() {
        return "patch";
    }

    @Override
    public boolean handle(CloudMessage dataModel) throws JSONException {
        // Parsing runs before the loader check, so malformed params throw even when no loader
        // exists.
        JSONObject paramObj = new JSONObject(dataModel.params);
        if (patchLoader == null) {
            return false;
        }
        if (handleCommon(paramObj, dataModel)) {
            return true;
        }
        String msgUrl = paramObj.optString("url");
        String filePath = paramObj.optString("");
        patchLoader.apply(msgUrl, filePath);
        HandleResult result = patchLoader.getResult();
        if (result.success) {
            onSuccess(dataModel);
        } else {
            onFailure(result.code, result.message, dataModel);
        }
        return true;
    }

}
