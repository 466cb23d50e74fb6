/*
 * Decides whether an ad payload given as JSON text is handled locally by reading one decoded field
 * and comparing it with a decoded expected value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonAdChecker extends AdChainHandler {
    @Override
    public boolean tryShowLocally(Context ctx, String json) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed json makes the constructor throw, and the catch turns that into false; a
            // missing field gives an empty string from optString, which also ends in false.
            String value = new JSONObject(json).optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!TextUtils.isEmpty(value)) {
                return value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196428L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
