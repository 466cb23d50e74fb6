package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadController4 extends AdChainNode implements Observer {

    private static final int LOAD_LIMIT = 25;

    public boolean adShown;
    public boolean biddingEnabled;
    public boolean autoShowEnabled;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double bestPrice = -1;

    private void reportLoadSuccess() {
        long start = System.currentTimeMillis();
        AdLoader firstLoader = getFirstLoader();
        if (cache != null && firstLoader != null) {
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.lI1IlIi1I().lIii1i());
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.I1l1Ii1());
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.Il1I());
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.isEnabled());
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.liilli1iI());
        }

        String loaderId = firstLoader != null ? firstLoader.liilli1iI() : "";
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (listener != null) {
            listener.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadFailure() {
        long start = System.currentTimeMillis();
        if (cache != null) {
            cache.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void appendBuffer(AdLoaderWrapper wrapper) {
        long start = System.currentTimeMillis();
        StringBuffer sub = (null != wrapper) ? wrapper.getLog() : null;
        if (null != sub) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugLog.append(sub);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onPriceReceived(double price) {
        long start = System.currentTimeMillis();
        bestPrice = price;
        if (biddingEnabled) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (autoShowEnabled) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!isChainReady2()) {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader best = findBestLoader();
        if (best != null) {
            // Only take the best loader when its price covers the reported one
            if (best.illiii1IIl() >= price && price >= 0.0) {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.illiii1IIl() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                runSelectedLoader(best);
                startLoad();
            } else {
                LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.illiii1IIl() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getCachedLoader() {
        long start = System.currentTimeMillis();
        if (replaced && headLoader != null) {
            AdLoader cached = headLoader.I11Iilil1l();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196323L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void doLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.llII1il1ll() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.liilli1iI() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.liilli1iI()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.Il1I()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sortByPrice) {
            dispatchLoader(loader);
        } else {
            handleLoaderEvent(loader);
        }

        if (!autoShowEnabled || adShown) {
            onFinish();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196323L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
