/*
 * Implements the SDK lifecycle calls by handing the context to AppInfoReporter: initialization
 * uses its alternative-id report and release uses its prefer-id report. A private helper starts an
 * activity class in a new task through AppUtils2. Each method times itself with the wall clock and
 * prints the elapsed value only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AdActivityLauncher extends BaseApplicationHolder implements AdLifecycle {

    @Override
    public void initSdk(Context context) {
        long startTime = System.currentTimeMillis();
        // Initialization does nothing but this report; release calls a different AppInfoReporter
        // variant.
        AppInfoReporter.reportAppInfoWithAltId(context);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void releaseSdk(Context context) {
        long startTime = System.currentTimeMillis();
        AppInfoReporter.reportAppInfoPreferId(context);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始一个新的 activity
     *
     * @param context 上下文
     * @param clazz   localClass
     * @param intent  intent
     */
    private void launchActivity(Context context, Class<?> clazz, Intent intent) {
        long startTime = System.currentTimeMillis();
        // A null intent is replaced so a caller may pass only the target class; a supplied intent
        // is changed in place.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, clazz);
        // setFlags replaces any flags already on the intent; NEW_TASK lets the start succeed from
        // a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
