/*
 * Builds small JSON payloads and sends each one to SensorsAnalytics under a decoded event name.
 * Every report passes a message and a numeric type through buildEventJson, and that function adds
 * a third field from AppEventTracker.isEnabledCached(). The type codes are 1 for init, 2 for open,
 * 3 for close, 4 for result, 5 for progress and 6 for state. The open, close and init reports are
 * sent at most once for the life of this object, and each has its own AtomicBoolean. Progress,
 * result and state reports are sent on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object EventReporter4 {

    /**
     * These are the flags for the once-only reports. Nothing in this object resets them, so after
     * the first call every later call is dropped.
     */
    private val initReported = AtomicBoolean(false)
    private val openReported = AtomicBoolean(false)
    private val closeReported = AtomicBoolean(false)
    private val errorReported = AtomicBoolean(false)

    /**
     * Puts the message, the type code and the cached tracker flag into a new JSONObject under
     * decoded keys. A JSONException is only printed, so the caller still gets the object with
     * whatever fields were put before the failure.
     */
    private fun buildEventJson(
        errorMessage: String,
        type: Int,
    ): JSONObject {
        val data = JSONObject()
        try {
            data.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), errorMessage
            )
            data.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), type
            )
            data.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                AppEventTracker.isEnabledCached()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return data
    }

    fun reportOpen(metaJson: String) {
        // compareAndSet lets only the first caller through, even when several threads call at
        // once; the others return without tracking.
        if (!openReported.compareAndSet(false, true)) {
            return
        }
        // The caller's metaJson string is stored as the message field of the payload.
        val data = buildEventJson(metaJson, 2)
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            data
        )
    }

    fun reportClose(errorCode: String) {
        if (!closeReported.compareAndSet(false, true)) {
            return
        }
        val data = buildEventJson(errorCode, 3)
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), data
        )
    }

    fun reportInit() {
        if (!initReported.compareAndSet(false, true)) {
            return
        }
        val data = buildEventJson(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), 1
        )
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            data
        )
    }

    fun reportProgress(eventType: Int) {
        // The message is a decoded prefix with eventType appended as text, so eventType 7 gives
        // the prefix followed by "7".
        val progressJson = buildEventJson(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + eventType, 5
        )
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), progressJson
        )
    }

    fun reportResult(code: Int, success: Boolean) {
        // The message is the code, then a decoded separator, then one of two decoded suffixes
        // picked by success, so code 200 starts the message with "200".
        val resultJson = buildEventJson(
            code.toString() + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) +
                    if (success) StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) else StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), 4
        )
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), resultJson
        )
    }

    fun reportState(code: Int, hasData: Boolean, hasChannel: Boolean, isPlay: Boolean) {
        // The message joins the code, a decoded part and the three flags as text. For example,
        // code 3 with true, false, true gives "3", the decoded part, then "true_false_true".
        val stateJson = buildEventJson(
            code.toString() + StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + hasData + "_" + hasChannel + "_" + isPlay, 6
        )
        SensorsAnalytics.trackEvent(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), stateJson
        )
    }

}
