/*
 * Declares one callback that sends a JSON body of collected statistics.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Sends a batch of statistics to the server.
 */
public interface RequestCallbacks {

    void send(JSONObject body);
}
