/*
 * Sends ad-load outcomes on to a fixed list of handlers. When a loader arrives through onAdLoaded,
 * each handler's loadAd gets it in a separate job passed to TaskExecutor.runAsync. onAdFailed
 * instead runs each handler's plain load. Every handler reports a format string back, and that
 * string is passed with the handler's priority to AppConfigManager.checkAndReport. One instance is
 * created lazily through InstanceHolder. The static schedule method is a separate path that only
 * logs a request URL.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskScheduler implements AdLoadCallback {
    /**
     * Filled only in the constructor and iterated by both callbacks. The order of the adds is the
     * order in which jobs are submitted.
     */
    private final List<AdLoaderHost> tasks = new ArrayList<>();

    private TaskScheduler() {
        // The revenue stats handler is a shared singleton. The other five handlers are new
        // instances owned by this scheduler.
        tasks.add(AdRevenueStats.getInstance());
        tasks.add(new EcpmTracker());
        tasks.add(new AdPriceSource());
        tasks.add(new PriceFetcher());
        tasks.add(new AdCountStore());
        tasks.add(new ReportCounter());
    }

    // 单例实例，使用静态内部类实现
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first get(). The
         * JVM performs class initialization once, even when callers race.
         */
        private static final TaskScheduler instance = new TaskScheduler();

        private InstanceHolder() {}

        public static TaskScheduler get() {
            long currentTimeMillis = System.currentTimeMillis();
            TaskScheduler scheduler = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196423L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return scheduler;
        }
    }

    /**
     * Hands on the result request of a cloud command (HprofDumpTask's dump, CacheHandlerChain's rule);
     * nothing in the app uploads them, so it is logged.
     */
    public static void schedule(BaseRequest3 request) {
        // Only the request's url is used here. No other field of the request is read.
        LogHelper2.info("TaskScheduler", "schedule " + request.url);
    }

    /**
     * Public entry point for the scheduler. It fetches the singleton from the holder.
     */
    public static TaskScheduler getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        TaskScheduler scheduler = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196423L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduler;
    }


    /**
     * Used on the failure path, so no loader is passed. The callback links the format the task
     * reports to that task's priority.
     */
    private void runTask(AdLoaderHost task) {
        long currentTimeMillis = System.currentTimeMillis();
        task.load(new AdLoaderHost.StringCallback() {
            @Override
            public void onResult(String adFormat) {
                long callbackStart = System.currentTimeMillis();
                // 调用上报检查
                AppConfigManager.getInstance().checkAndReport(task.getPriority(), adFormat);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712487196423L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196424L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when a loader has arrived. The same loader object is handed to every handler's loadAd.
     */
    private void runTaskWithLoader(AdLoaderHost task, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        task.loadAd(loader, new AdLoaderHost.StringCallback() {
            @Override
            public void onResult(String adFormat) {
                long callbackStart = System.currentTimeMillis();
                AppConfigManager.getInstance().checkAndReport(task.getPriority(), adFormat);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712487196423L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196424L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader returns without starting any handler. Unlike onAdFailed, this runs no
        // fallback load.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // 遍历任务列表，逐个执行任务
        for (AdLoaderHost task : tasks) {
            // Each handler gets its own job, and all of these jobs share this one loader.
            TaskExecutor.runAsync(() -> runTaskWithLoader(task, loader));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196424L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void onAdFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        // 遍历任务列表，逐个执行任务
        for (AdLoaderHost task : tasks) {
            // The failure path still runs every handler, through load without a loader, so each
            // can report a format.
            TaskExecutor.runAsync(() -> runTask(task));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196424L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
