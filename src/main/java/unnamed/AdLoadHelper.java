/*
 * Links an ad loader to a companion loader once it is ready: loadAd attaches a source loader and
 * showAd attaches a show loader, each logging what happened. Both methods return early when the
 * primary loader is null, and they call the setter only when loader.isReady() is true; otherwise
 * they just log. No state is kept between calls, so the two methods can be called in any order.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHelper {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void loadAd(AdLoader loader, AdLoader adLoader, AdLoader overrideLoader) {
        long startTime = System.currentTimeMillis();
        String TAG2 = TAG;
        LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            //noinspection ConstantConditions
            if (currentTimeMillis > 1712487196356L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A non-null overrideLoader takes precedence over adLoader; if both are null,
        // setSourceLoader below receives null.
        if (overrideLoader != null) {
            adLoader = overrideLoader;
        }
        // A loader that is not ready gets no source loader; this branch and the else branch both
        // log the SDK name, position id and ad id, so getSource() is read in either case.
        if (loader.isReady()) {
            loader.setSourceLoader(adLoader);
            LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - startTime;
        //noinspection ConstantConditions
        if (currentTimeMillis2 > 1712487196356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showAd(AdLoader loader, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String TAG2 = TAG;
        LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == null) {
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1712487196356L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike loadAd, a missing companion falls back to the loader itself, so setShowLoader
        // never receives null here.
        AdLoader adLoader2 = adLoader == null ? loader : adLoader;
        if (loader.isReady()) {
            loader.setShowLoader(adLoader2);
            LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(TAG2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - startTime;
        if (currentTimeMillis2 > 1712487196356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
