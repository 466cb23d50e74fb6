/*
 * Provides a static hook that takes an ad info callback and a base SDK response; it reads the
 * clock twice and prints the elapsed time only above a fixed limit.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxResponseHelper {
    public static void handleResponse(AdInfoCallback infoCallback, BaseResp resp) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196923L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
