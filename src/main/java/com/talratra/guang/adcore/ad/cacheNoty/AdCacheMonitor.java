/*
 * Runs a self-rescheduling refresh of an AdCache on a private HandlerThread. init builds the
 * thread, handler and cache; start begins the once-a-minute loop, stop ends it, and release quits
 * the thread and drops all three, so init can run again afterwards. start and stop do nothing
 * before init or after release, because the handler is then null.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.HandlerThread;

import com.talratra.guang.base.log.LogConfigE;

import unnamed.AdCache;
import unnamed.LogHelper2;

/**
 * Watches the ad cache for loaded high-price ads that were not shown (so that they can be
 * shown elsewhere): refreshes the cache's view once a minute on a thread of its own.
 */
public class AdCacheMonitor {
    private HandlerThread thread;
    private Handler handler;
    private AdCache cache;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (cache != null) {
                cache.refresh();
            }
            // After release the handler is null, so a run already underway does not post itself
            // again.
            if (handler != null) {
                handler.postDelayed(this, AdCache.MILLIS_PER_MINUTE);
            }
        }
    };

    public void init() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread(AdCacheMonitor.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
        cache = new AdCache(result -> LogHelper2.debugChunked(LogConfigE.AD_CACHE_NOTIFY.getValue(),
                String.valueOf(result.keySet())));
    }

    public void start() {
        if (handler != null) {
            // Removing first keeps repeated start calls from running two loops at once.
            handler.removeCallbacks(refresh);
            handler.post(refresh);
        }
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(refresh);
        }
    }

    public void release() {
        stop();
        if (thread != null) {
            thread.quitSafely();
        }
        thread = null;
        handler = null;
        cache = null;
    }
}
