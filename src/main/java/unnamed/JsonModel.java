/*
 * Gives every subclass a toJson that AnnotatedFieldSerializer builds from its runtime class.
 */
package unnamed;

import org.json.JSONObject;

public class JsonModel {

    public JSONObject toJson() {
        return AnnotatedFieldSerializer.buildAnnotatedJson(this, getClass());
    }

}
