/*
 * Bundles an event name, JSON properties and a config; only config can be reassigned.
 */
package unnamed

import org.json.JSONObject

data class Payload(
    val eventName: String? = null,
    val properties: JSONObject? = null,
    var config: ViewExposureConfig? = null
) {

    override fun toString(): String =
        "ViewExposureData(eventName=$eventName, properties=$properties, config=$config)"
}
