package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Declares one callback that reports a named event with JSON data for a Context.
 */
public interface EventReporter7 {
    void report(Context context, String name, JSONObject json);
}
