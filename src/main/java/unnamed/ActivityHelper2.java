/*
 * Resolves the Activity behind a Context through ActivityUtils, timing the lookup and printing the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityHelper2 {

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        long time = System.currentTimeMillis();
        Activity activity = ActivityUtils.getActivityByContext(context);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1712487201805L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }
}
