/*
 * Destination for named events with JSON payloads, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface EventSink {

    void write(String event, JSONObject data);

    void flush();
}
