/*
 * Implements WebCache by forwarding clear and fetchFlag to a DailyFlagChecker, which
 * setApplication creates after the base class has received the application. setApplication must
 * therefore run before either of the other calls. Every method wraps its body in a timer that
 * prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppInitializer2 extends BaseApplicationHolder implements WebCache {

    /**
     * Null until setApplication runs. clear and fetchFlag use it without a check, so calling
     * either one first throws NullPointerException.
     */
    private DailyFlagChecker delegate;

    @Override
    public void setApplication(Application application) {
        long start = System.currentTimeMillis();
        try {
            super.setApplication(application);
            delegate = new DailyFlagChecker();
        } finally {
            // Runs even if the base call throws. The elapsed milliseconds are printed with a
            // decoded suffix only when they exceed the constant.
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void clear(Context context) {
        long start = System.currentTimeMillis();
        try {
            delegate.clear(context);
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void fetchFlag(SuccessCallback<Boolean> onSuccess) {
        long start = System.currentTimeMillis();
        try {
            // The callback is handed on unchanged, so the delegate decides when and on which
            // thread onSuccess fires.
            delegate.fetchFlag(onSuccess);
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487196605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
