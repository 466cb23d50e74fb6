/*
 * Data supplier that can also query log lines by timestamp, type and JSON extras.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public interface LogQueryApi extends DataSupplier {

    List<String> queryLogs(long timestamp, long logTypes, JSONObject extraData);
}
