/*
 * Fills a model subclass from a JSONObject by reflection. parseJson creates the instance through
 * its no-argument constructor. It then copies every non-static declared field whose name is a
 * non-null key in the JSON; a null JSON gives a null model.
 */
package unnamed

import java.lang.reflect.Modifier

import org.json.JSONObject

abstract class JsonModel2 {

    companion object {
        /**
         * Builds a [clazz] through its no-argument constructor and sets each of its fields that [json] names.
         */
        @JvmStatic
        fun <T : JsonModel2> parseJson(json: JSONObject?, clazz: Class<T>): T? {
            if (json == null) {
                return null
            }
            // clazz must have a no-argument constructor; without one the reflective call throws
            // and no model is returned.
            val model = clazz.getDeclaredConstructor().newInstance()
            for (field in clazz.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || !json.has(field.name)) {
                    continue
                }
                if (json.isNull(field.name)) {
                    continue
                }
                val value = json.get(field.name)
                field.isAccessible = true
                try {
                    // String fields take the value's text, so a JSON number 12 becomes "12";
                    // fields of other types take the raw JSON value as it is.
                    field.set(model, if (field.type == String::class.java) value.toString() else value)
                } catch (e: IllegalArgumentException) {
                    // a value that does not fit the field's type leaves the field unset
                }
            }
            return model
        }
    }
}
