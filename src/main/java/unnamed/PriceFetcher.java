/*
 * Implements AdLoaderHost to hand an ad's revenue back as a string. load does nothing and
 * getPriority returns a fixed 7. For loaders of ad type 6 or 4, loadAd passes the eCPM to
 * AdRevenueStats. When the lambda is called, it logs the unit id and revenue and gives
 * revenue.toString() to the callback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceFetcher implements AdLoaderHost {

    /**
     * Log tag shared by both debug lines in loadAd.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void load(StringCallback callback) {

        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196425L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, StringCallback callback) {

        long startTime = System.currentTimeMillis();
        // A null loader returns without ever calling the callback.
        if (adLoader == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712487196425L) {
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsedTime + s);
            }
            return;
        }
        int sourceType = adLoader.getAdType();
        // Loaders of any other type also finish without a callback. A caller therefore gets a
        // result only for types 6 and 4.
        if (sourceType == 6 || sourceType == 4) {
            // The lambda captures adLoader and callback, so it uses the same loader's unit id even
            // if it runs later.
            AdRevenueStats.getInstance().notifyDecimal(adLoader.getEcpm(), (revenue) -> {

                long startTime2 = System.currentTimeMillis();
                String unitId = adLoader.getAdUnitId();
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId);
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue.toString());
                // The revenue object is turned into a string once for the log and again for the
                // callback.
                callback.onResult(revenue.toString());
                long elapsedTime2 = System.currentTimeMillis() - startTime2;
                if (elapsedTime2 > 1712487196425L) {
                    String s2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedTime2 + s2);
                }
            });
        }
        long elapsedTime3 = System.currentTimeMillis() - startTime;
        if (elapsedTime3 > 1712487196425L) {
            String s3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime3 + s3);
        }
    }

    @Override
    public int getPriority() {

        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196425L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }
        // A constant; it does not vary with any loader or state.
        return 7;
    }
}
