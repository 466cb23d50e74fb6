/*
 * Callbacks for saving a key-value pair, turning a JSON object into strings, and reporting an
 * event with a duration and a view percent.
 */
package unnamed;

import org.json.JSONObject;

public interface ReportCallback {
    void save(String key, String value);

    String[] toStringArray(JSONObject jsonObject);

    void reportEvent(long duration, long viewPercent, String showEvent, ReportResult reportResult);
}
