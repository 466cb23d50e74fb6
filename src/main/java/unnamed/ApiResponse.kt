/*
 * Parses a JSON response envelope and converts its "data" object into a typed model through
 * JsonModel2.parseJson, exposing the result as a read-only data property.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

class ApiResponse<T : JsonModel2> {
    var data: T? = null
        private set

    companion object {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
            JSONException::class
        )
        fun <T: JsonModel2> parseResponse(jsonString: String?, clazz: Class<T>): ApiResponse<T> {
            // JSONObject throws JSONException when the text is not a valid JSON object, so
            // malformed input fails here before any response is built.
            val root = JSONObject(jsonString)

            val response = ApiResponse<T>()

            root.optInt("code")
            root.optString("message")
            response.data = JsonModel2.parseJson<T>(root.optJSONObject("data"), clazz)

            return response
        }
    }
}
