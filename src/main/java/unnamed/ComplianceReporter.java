/*
 * Sends the user's compliance degree to SensorsAnalytics as a single profile property, under a key
 * that is decoded once when the class loads.
 */
package unnamed;

import org.json.JSONObject;

public class ComplianceReporter {
    private static final String complianceKey =

            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportCompliance(String userComplianceDegree) {
        // Any failure while building or sending the JSON is swallowed, so callers get no signal.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(complianceKey, userComplianceDegree);

            SensorsAnalytics.setProfile(jsonObject, false);
        }catch (Exception ignored){

        }

    }


}
