/*
 * Parses JSON text with org.json's tokener, then walks the parsed value recursively. Every object
 * is rebuilt as an OrderedJsonObject and every array as a JsonArray. Nested values are converted
 * before they are stored in their parent, so the result holds no org.json containers.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text into the insertion-ordered OrderedJsonObject and JsonArray: org.json's tokener
 * parses, and each object and array that it yields is copied over in its own order.
 */
public class JsonTokener extends JSONTokener {

    public JsonTokener(String in) {
        super(in);
    }

    @Override
    public Object nextValue() throws JSONException {
        // The fully parsed value is converted before it is returned.
        return toOrdered(super.nextValue());
    }

    private static Object toOrdered(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            OrderedJsonObject result = new OrderedJsonObject();
            Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                // Names are visited in the order keys() yields them, and each value is converted
                // before it is put.
                result.put(name, toOrdered(object.get(name)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonArray result = new JsonArray();
            for (int i = 0; i < array.length(); i++) {
                result.add(toOrdered(array.get(i)));
            }
            return result;
        }
        // JSON null becomes OrderedJsonObject.nullSentinel; strings, numbers and booleans pass
        // through unchanged.
        return value == JSONObject.NULL ? OrderedJsonObject.nullSentinel : value;
    }
}
