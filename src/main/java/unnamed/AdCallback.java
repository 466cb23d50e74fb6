/*
 * Declares an ad contract on top of AdSession with four entry points: showing from a Cache, a
 * deprecated show that takes a PageConfig, loading from an AdRequest, and preloading. Show and
 * load take an Activity, while preload takes only a Context. EmptyAdCallback implements all four
 * without reading or changing any argument, so it can be passed wherever an AdCallback is required
 * and no ad work is wanted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdCallback extends AdSession {
    void showAd(Activity activity, Cache content);

    /**
     * Marked deprecated; showAd is the non-deprecated way to display, and it takes a Cache instead
     * of a PageConfig.
     */
    @Deprecated
    void showAdLegacy(Activity activity, PageConfig holder);

    void loadAd(Activity activity, AdRequest request);

    /**
     * Unlike the other three entry points, this one needs only a Context, so a caller without an
     * Activity can still use it.
     */
    void preloadAd(Context context, PageConfig holder);

    /**
     * Leaves every argument untouched, including nulls, and returns normally from each method.
     */
    class EmptyAdCallback implements AdCallback {

        @Override
        public void showAd(final Activity activity, final Cache content) {
            long l = System.currentTimeMillis();
            long a = System.currentTimeMillis() - l;
            if (a > 1712487196643L) {
                System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void showAdLegacy(final Activity activity, final PageConfig holder) {
            long l = System.currentTimeMillis();
            long a = System.currentTimeMillis() - l;
            if (a > 1712487196643L) {
                System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void loadAd(final Activity activity, final AdRequest request) {
            long l = System.currentTimeMillis();
            long a = System.currentTimeMillis() - l;
            if (a > 1712487196643L) {
                System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
            }

        }

        @Override
        public void preloadAd(Context context, PageConfig holder) {
            long l = System.currentTimeMillis();
            long a = System.currentTimeMillis() - l;
            if (a > 1712487196643L) {
                System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
            }

        }
    }
}
