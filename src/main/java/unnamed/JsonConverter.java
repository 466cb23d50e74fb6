/*
 * Extends DataSupplier with a conversion from a JSONObject to a string.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonConverter extends DataSupplier {
    String convert(JSONObject jSONObject);
}
