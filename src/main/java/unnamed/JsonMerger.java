/*
 * Copies into dest each key of source that dest lacks and never overwrites existing dest values.
 * Date values are stored as strings formatted with the CHINA locale, except under one key name
 * compared against a decoded constant.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
   public static void copyMissingFields(final JSONObject source, final JSONObject dest) {
        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String name = iterator.next();
                // Existing keys in dest win; source only fills gaps.
                if (!dest.has(name)) {
                    Object extendValue = source.get(name);
                    if (extendValue instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                        dest.put(name, TimeUtils.formatDate((Date) extendValue, Locale.CHINA));
                    } else {
                        dest.put(name, extendValue);
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a JSONException stops the copy partway, and keys already copied
            // stay in dest.
            SALog.printStackTrace(e);
        }
    }
}
