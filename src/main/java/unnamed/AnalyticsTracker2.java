/*
 * Builds JSON property sets for app-open and withdrawal events and sends each one through
 * SensorsDataAPI. Both public methods call buildProperties with a state number, add their own
 * fields and hand the result to trackEvent; a JSONException at any step drops the event without
 * any report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker2 {
    /**
     * Every event goes out under the same event name, so the properties, not the name, tell
     * app-open and withdrawal apart.
     */
    private static void trackEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringFog.decrypt(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            String o1 = StringFog.decrypt(new byte[]{}, new byte[]{});
            String o2 = StringFog.decrypt(new byte[]{}, new byte[]{});
            String formatData = o2 + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackAppOpen() {
        try {
            // State value 1 is used for the app-open event, with no fields beyond the shared ones.
            JSONObject properties = buildProperties(1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackWithdrawal(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            // Uses state value 4 and adds the threshold order, threshold amount and withdrawal
            // order on top of the shared fields.
            JSONObject properties = buildProperties(4, StringFog.decrypt(new byte[]{}, new byte[]{}));
            properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), thresholdOrder);
            properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), thresholdMoney);
            properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), withdrawalOrder);
            trackEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Starts with the state string and number; user mode and withdrawal config id are added only
     * when the cached index has those parts, and the stored value only when it is positive, so 0
     * or a negative value leaves that key out.
     */
    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityStateValue);
        DataCenter dataCenter = DataCenter.Companion.getInstance();
        UserInfo3 activityInfo = dataCenter.getDramaIndexByCache();
        if (activityInfo != null) {
            if (activityInfo.userStatisticalData != null) {
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityInfo.realUserMode);
            }
            if (activityInfo.balanceInfo != null && activityInfo.balanceInfo.userWithdrawInfo != null) {
                properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), activityInfo.balanceInfo.userWithdrawInfo.configId);
            }
        }
        int value = DataCenter.Companion.getInstance().loadStoredValue();
        if (value > 0) {
            properties.put(StringFog.decrypt(new byte[]{}, new byte[]{}), value);
        }
        return properties;
    }
}
