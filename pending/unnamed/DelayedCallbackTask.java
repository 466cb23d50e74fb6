/*
 * Runnable that hands each registered non-null time callback the current log time, blocks its own
 * thread for fifteen seconds, then reports its stored tag and key to the callback registry.
 */
package unnamed;

import com.ad.android.alog.Alog;

import java.util.Queue;

/**
 * 延时回调任务类
 */
public class DelayedCallbackTask implements Runnable {
    public final String tag;
    public final String key;

    public DelayedCallbackTask(Queue queue, String proxyConfig, String processName) {
        this.tag = proxyConfig;
        this.key = processName;
    }

    /**
     * 执行延时回调任务
     */
    @Override
    public void run() {
        // 遍历回调列表，触发回调操作
        for (TimeCallback callback : CallbackRegistry.callbacks) {
            if (callback != null) {
                // 触发回调
                Alog alog = AlogHolder.alog;
                // When no Alog instance is held, callbacks receive 0 instead of a time.
                callback.onTime(alog != null ? alog.getTime() : 0L);
            }
        }
        try {
            // 等待15秒
            Thread.sleep(15000L);
        } catch (Exception e) {
        }
        // Reached even if the sleep was interrupted, because the exception is caught and ignored.
        CallbackRegistry.report(tag, key);
    }
}
