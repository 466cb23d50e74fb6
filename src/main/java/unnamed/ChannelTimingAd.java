/*
 * A loader pool bound to a channel name fixed at construction. Each override brackets a field read
 * or the matching AbstractLoaderPool call with System.currentTimeMillis readings. It prints the
 * elapsed milliseconds plus a decoded suffix to standard output when that value exceeds the
 * threshold. Otherwise the result of the base call passes through unchanged.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChannelTimingAd extends AbstractLoaderPool {

    /**
     * Final and set only in the constructor, so getChannelName returns the same value for the
     * object's whole lifetime, including null if null was passed in.
     */
    private final String channelName;

    public ChannelTimingAd(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long startMillis = System.currentTimeMillis();
        String name = this.channelName;
        // This is a wall-clock difference, so a clock set back between the two reads gives a
        // negative value, which never exceeds the threshold.
        long elapsed = System.currentTimeMillis() - startMillis;
        // timing guard; the threshold is far beyond any real call duration
        if (elapsed > 1712487196388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public void onLoadResult(AdLoader loader, boolean result) {
        long startMillis = System.currentTimeMillis();
        super.onLoadResult(loader, result);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int status) {
        long startMillis = System.currentTimeMillis();
        super.setMaxSize(status);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoaderCount() {
        long startMillis = System.currentTimeMillis();
        int order = super.getLoaderCount();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return order;
    }

    @Override
    public boolean tryAddLoader(AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // The base pool alone decides whether the loader is accepted; this override adds no check
        // of its own and returns that decision as is.
        boolean allowed = super.tryAddLoader(loader);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1712487196388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }
}
