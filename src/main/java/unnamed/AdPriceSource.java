/*
 * Reports an ad price to an AdLoaderHost caller. For loaders whose ad type is 5, the loader's eCPM
 * goes to the AdRevenueStats singleton. The amount that comes back through its callback is logged
 * together with the loader's position id, then passed as a string to the caller's StringCallback.
 * The host priority is fixed at 6, and the plain load entry point does no work.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPriceSource implements AdLoaderHost {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getPriority() {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196425L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override
    public void load(StringCallback callback) {
        long invokeTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196425L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(AdLoader loader, StringCallback callback) {
        long invokeTime = System.currentTimeMillis();
        if (null == loader) {
            long processTime = System.currentTimeMillis() - invokeTime;
            if (processTime > 1712487196425L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (5 == loader.getAdType()) {
            // Read before the call so the lambda can log the position id alongside the amount.
            String adPos = loader.getPositionId();
            AdRevenueStats.getInstance().notifyDecimal(loader.getEcpm(), amount -> {
                long cbInvoke = System.currentTimeMillis();
                LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPos);
                LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + amount.toString());
                // The caller receives amount.toString(), not the numeric value.
                callback.onResult(amount.toString());

                long cbProcess = System.currentTimeMillis() - cbInvoke;
                if (cbProcess > 1712487196425L) {
                    System.out.println(cbProcess + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long processTime = System.currentTimeMillis() - invokeTime;
        if (processTime > 1712487196425L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
