/*
 * Maps a position to an event name and builds a JSON properties object around it. When the data
 * center's stored value is positive, that value is added too. The object is then sent through the
 * SensorsData shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A Helper class to send the event to SensorsData.
 * <p>
 */
public class EventTracker {

  private static void trackEvent(final JSONObject properties) {
    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
        new byte[]{}), properties);

    if (DebugConfig.isEnabled()) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String formatted = StringDecoder.decode(new byte[]{},
          new byte[]{}) + JsonUtils.formatJson(properties.toString());
    }
  }

  public static void trackByPosition(int position) {
    // Positions other than 0 to 2 keep this empty default, so nothing is tracked for them.
    String event = "";
    switch (position) {
      case 0:
        event = StringDecoder.decode(new byte[]{},
            new byte[]{});
        break;
      case 1:
        event = StringDecoder.decode(new byte[]{},
            new byte[]{});
        break;
      case 2:
        event = StringDecoder.decode(new byte[]{},
            new byte[]{});
        break;
    }

    if (!TextUtils.isEmpty(event)) {
      // If a JSON put fails, the event is dropped without a trace instead of being sent with
      // partial properties.
      try {
        JSONObject param = new JSONObject();
        param.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), event);
        int storedValue = DataCenter.Companion.getInstance().loadStoredValue();
        // Only positive stored values are attached; zero or a negative value leaves the property
        // out.
        if (storedValue > 0) {
          param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedValue);
        }
        trackEvent(param);
      } catch (JSONException e) {
      }
    }
  }
}
