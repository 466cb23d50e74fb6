/*
 * Starts or stops an AdCacheMonitor in response to SessionHolder events delivered over the default
 * EventBus. registerToBus must run before onGlobalConfig2Event can receive events, and
 * unregisterFromBus ends delivery. When the request-frequency config has
 * highPriceUnshowRecycleStatus equal to 1, the handler creates, initializes and starts a single
 * monitor. Any other value stops, releases and drops the monitor. If the session or its frequency
 * section is null, the current monitor is left as it is.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  AdCacheController {

    /**
     * Holds the running monitor, or null while recycling is off; only the event handler changes
     * it.
     */
    private AdCacheMonitor adCacheMonitor = null;


    public void unregisterFromBus() {
        long d1 = System.currentTimeMillis();

        EventBus.getDefault().unregister(this);

        long d2 = System.currentTimeMillis();
        long delta = d2 - d1;

        if (delta > 1712487196430L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    public void registerToBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(AdCacheController.this);

        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - startTime;

        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delivery on the main thread means the monitor field is read and written from one thread
     * only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(SessionHolder sessionHolder) {
        long startTime = System.currentTimeMillis();

        AdConfig5 adConfig = sessionHolder.getSession();
        if (adConfig != null) {
            AdConfig5.AdReqFreqConfig reqFreqConfig = adConfig.adReqFreqConfig;
            if (reqFreqConfig != null) {
                // 打开高价广告复用
                if (reqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                    // The null check keeps repeated enabling events from creating a second
                    // monitor; an existing monitor simply keeps running.
                    if (adCacheMonitor == null) {
                        adCacheMonitor = new AdCacheMonitor();

                        // init must come before start; on disable the order is reversed as stop,
                        // then release.
                        adCacheMonitor.init();
                        adCacheMonitor.start();
                    }
                } else {
                    if (adCacheMonitor != null) {
                        adCacheMonitor.stop();
                        adCacheMonitor.release();

                    }
                    // Cleared even when no monitor existed, so a later enabling event always
                    // builds a fresh one.
                    adCacheMonitor = null;

                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - startTime;

        if (elapsed > 1712487196430L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
