/*
 * A chain handler whose tryShowLocally times its own near-empty body, prints only when that
 * elapsed time passes a fixed threshold, and returns false whatever the context or place id.
 */
package unnamed;

import android.content.Context;

public class AvailabilityCheck extends AdChainHandler {
    @Override
    public boolean tryShowLocally(Context context, String adPlaceId) {

        long startTime = System.currentTimeMillis();
        long opNum = 0, endTime = 0;
        endTime = System.currentTimeMillis();
        opNum += endTime - startTime;
        if (opNum > 1712487196428L) {
            System.out.println(opNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
