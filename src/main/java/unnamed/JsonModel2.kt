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
            val model = clazz.getDeclaredConstructor().newInstance()
            for (field in clazz.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || !json.has(field.name)) {
                    continue
                }
                field.isAccessible = true
                field.set(model, json.get(field.name))
            }
            return model
        }
    }
}
