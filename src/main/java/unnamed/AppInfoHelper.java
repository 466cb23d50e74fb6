/*
 * Static helpers for storing and reading a per-context value; as written, saving keeps nothing and
 * reading returns an empty string.
 */
package unnamed;

import android.content.Context;

public class AppInfoHelper {

    public static void saveValue(Context ctx, String key) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487197368L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getValue(Context ctx) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487197368L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers get an empty string rather than null, so an isEmpty test is enough.
        return "";
    }
}
