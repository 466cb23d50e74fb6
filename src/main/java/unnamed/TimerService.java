/*
 * Caches at most one ready ad loader per placement text, each stamped with its load time and
 * treated as expired once cacheTimeoutMillis has passed (45 minutes unless setCacheTimeout changes
 * it). preload and preloadPlacements both go through startLoad. startLoad skips texts that are
 * already cached and fresh or already in flight, queues the request when five loads are pending,
 * and otherwise marks it pending and starts an AdLoadManager2. The load's success or failure
 * callback clears the pending entry, starts the next queued request and calls refreshLoaders,
 * which reloads expired loaders only when nothing is pending or queued. Callers read loaders with
 * getLoader or claim them with takeLoader, all on the single getInstance object.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告管理核心服务，负责广告的加载、缓存、队列管理和生命周期管理
 */
public class TimerService {
    
    // 单例实例
    private static volatile TimerService instance;
    // 当前允许的最大并发加载数量
    private static final int maxConcurrentLoads = 5;
    // 日志标签
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    // 默认缓存过期时间45分钟
    private static long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(45);
    
    // 广告加载器集合，按 text 存储
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // 广告加载时间记录，用于判断缓存是否过期
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    // 使用读写锁保护广告请求的并发访问
    // 待处理的加载请求集合
    private volatile Set<TextHolder> pendingRequests = new HashSet<>();
    /**
     * Guards every iteration and mutation of the plain HashSet pendingRequests: isRequestPending
     * shares the read lock, while addPendingRequest and removeRequests take the write lock.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // 待加载的广告请求队列
    private Queue<TextHolder> waitQueue = new LinkedBlockingQueue<>();
    // 上次执行检查的时间
    private volatile long lastCheckTime;

    /**
     * 私有构造函数，实现单例模式
     */
    private TimerService() {}

    
    /**
     * 检查请求是否正在处理中
     
     调用关系:
     - 调用方: startLoad()
     - 方法序列: 此方法没有直接调用其他私有方法，仅进行锁操作
     
     */
    private boolean isRequestPending(TextHolder request) {
        // Each method here records a start time like this and, before it returns, compares the
        // elapsed milliseconds against a fixed constant to decide whether to print.
        long startTime = System.currentTimeMillis();
        this.lock.readLock().lock();
        try {
            // A request counts as in flight by getText() equality, not by TextHolder identity, so
            // two separate holders with the same text match; equals is called on each pending
            // entry's text, so that text must be non-null.
            Iterator<TextHolder> it = this.pendingRequests.iterator();
            while (it.hasNext()) {
                TextHolder existing = it.next();
                if (existing.getText().equals(request.getText())) {
                    return true;
                }
            }
            return false;
        } finally {
            // Unlocking in finally releases the read lock on the early return true inside the loop
            // as well.
            this.lock.readLock().unlock();
            // 耗时统计，阈值极大，实际不会输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 刷新加载器状态
     
     调用关系:
     - 调用方: refresh(TimerService)
     - 方法序列: 检查加载器状态并触发预加载
     
     */
    private void refreshLoaders() {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Runs only when a full timeout has passed since the last sweep and both pendingRequests
        // and waitQueue are empty, so a sweep never adds loads while others are in flight or
        // queued. lastCheckTime starts at 0, so the first call passes the time test; with the
        // 45-minute default, a callback 30 minutes after a sweep does nothing here.
        if (currentTime - lastCheckTime >= cacheTimeoutMillis && pendingRequests.size() == 0 && waitQueue.size() == 0) {
            LogHelper2.info(TimerService.logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            // The timestamp is set before the loop, so callbacks from the preloads started below
            // fail the time test until another full period passes.
            lastCheckTime = currentTime;
            Set<String> keys = loaders.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Present, unexpired loaders are skipped; missing keys fall through but are
                // dropped at the null check below, so in effect only expired entries get reloaded.
                if (loaders.get(key) != null && !isExpired(key)) continue;
                // Without a top Activity, expired entries stay as they are, and because
                // lastCheckTime is already updated they wait for the next period.
                Activity topActivity = SdkCore.getTopActivity();
                if (topActivity != null) {
                    AdLoader loader = loaders.get(key);
                    // A ConcurrentHashMap holds no null values, so null here means the entry was
                    // removed after the key was read, for example by takeLoader. Otherwise the
                    // loader's own TextHolder is reused as the new request, and startLoad proceeds
                    // because the entry is expired.
                    if (loader == null) continue;
                    preload(topActivity, loader.getTextHolder());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 将请求添加到处理中集合
     
     调用关系:
     - 调用方: startLoad()
     - 方法序列: 此方法为底层工具方法，无子方法调用
     
     */
    private void addPendingRequest(TextHolder request) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            // startLoad calls this only after isRequestPending found no entry with the same text,
            // so the set normally holds one entry per text.
            this.pendingRequests.add(request);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 将请求添加到队列中等待处理
     
     调用关系:
     - 调用方: startLoad
     - 方法序列: 被startLoad调用，将请求添加到等待队列
     
     */
    private void enqueueRequest(TextHolder request) {
        long startTime = System.currentTimeMillis();
        // The no-argument LinkedBlockingQueue is bounded only by Integer.MAX_VALUE, and nothing
        // deduplicates here, so one text may be queued twice. When it is dequeued, startLoad
        // filters it out if it is already cached or pending.
        this.waitQueue.add(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 检查缓存是否过期
     
     调用关系:
     - 调用方: getLoader(String), refreshLoaders(), startLoad()
     - 方法序列: 此方法为底层工具方法，无子方法调用
     
     */
    private boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        Long time = loadTimes.get(key);
        // A missing timestamp counts as expired. Example: loaded at t with the default 2,700,000
        // ms timeout, at t+2,700,000 the difference equals the timeout, and >= marks it expired.
        boolean ret = time == null || System.currentTimeMillis() - time >= cacheTimeoutMillis;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * 从等待队列中加载下一个广告
     
     调用关系:
     - 调用方: loadNext(TimerService)
     - 方法序列: 加载等待队列中的下一个广告
     
     */
    private void loadNextFromQueue() {
        long startTime = System.currentTimeMillis();
        // The Activity is checked before polling, so when none is available the request stays in
        // the queue.
        Activity activity = SdkCore.getTopActivity();
        if (activity != null) {
            TextHolder nextRequest = waitQueue.poll();
            // Each finished load pulls at most one queued request, which keeps pending loads near
            // the limit; a polled entry with empty text is discarded.
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.getText())) {
                preload(activity, nextRequest);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 根据指定的文本移除相关的广告请求
     
     调用关系:
     - 调用方: removeByKey(TimerService, String)
     - 方法序列: 从处理中集合移除文本相同的请求
     
     */
    private void removeRequests(String text) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            List<TextHolder> toRemove = new ArrayList<>();
            // Matches are collected first and removed afterwards, because removing from the
            // HashSet while the for-each runs would throw ConcurrentModificationException; every
            // entry with an equal text goes.
            for (TextHolder request : this.pendingRequests) {
                if (request.getText().equals(text)) {
                    toRemove.add(request);
                }
            }
            this.pendingRequests.removeAll(toRemove);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 获取广告加载器
     
        调用关系:
        - 调用方: 外部调用, takeLoader(String)
        - 方法序列: 此方法直接调用isExpired内部方法
     
     */
    public AdLoader getLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoader variable = this.loaders.get(key);
        // Expired entries are hidden, not removed: they stay in loaders until a later onAdLoaded
        // overwrites them, or takeLoader or removeLoaderIfSame removes them.
        if (variable == null || this.isExpired(key)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return variable;
    }

    /**
     * 预加载多个广告
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法直接调用preload内部方法
     
     */
    public void preloadPlacements(Activity activity, List<String> placements) {
        long startTime = System.currentTimeMillis();
        // A null or empty list does nothing; each placement is wrapped in a new TextHolder and
        // loaded with isNormal false through preload.
        if (placements != null && !placements.isEmpty()) {
            for (String placement : placements) {
                this.preload(activity, new TextHolder(placement));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 获取并移除广告加载器
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法直接调用getLoader内部方法
     
     */
    public AdLoader takeLoader(String key) {
        long startTime = System.currentTimeMillis();
        // The early return is needed because ConcurrentHashMap.get(null) throws
        // NullPointerException.
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
        // getLoader filters out absent and expired entries first. remove then hands the loader to
        // the caller and leaves its loadTimes entry, and any startLoad for that text then starts a
        // fresh load.
        if (this.getLoader(key) != null) {
            AdLoader adLoader = this.loaders.remove(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return adLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * 开始加载广告，包含完整的加载逻辑和回调处理
     
     调用关系:
     - 调用方: preload(Activity, TextHolder)
     - 方法序列: 此方法为核心业务方法，调用多个内部方法和外部方法
     
     */
    public void startLoad(Activity activity, TextHolder request, boolean isNormal) {
        long startTime = System.currentTimeMillis();
        // Without an Activity that has an application context, the request is dropped after a
        // warning: it is neither queued nor marked pending.
        if (activity == null || activity.getApplicationContext() == null) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        String text = request.getText();
        {
            AdLoader existingLoader = this.loaders.get(text);
            // A fresh cached loader ends the call; an expired one falls through and gets replaced
            // when the new load succeeds.
            if (existingLoader != null && !this.isExpired(text)) {
                LogHelper2.verbose(TimerService.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + text);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }
        if (this.isRequestPending(request)) {
            LogHelper2.verbose(TimerService.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + text);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Example: with five requests pending, a sixth goes to waitQueue without being marked
        // pending and starts later from loadNextFromQueue.
        int currentLoads = this.pendingRequests.size();
        if (currentLoads >= maxConcurrentLoads) {
            this.enqueueRequest(request);
            LogHelper2.verbose(TimerService.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + text);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196160L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        LogHelper2.verbose(TimerService.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + text);
        ContentState mReturn = new ContentState();
        // enabled is always true and clickable follows isNormal, which preload always passes as
        // false.
        mReturn.setEnabled(true);
        mReturn.setClickable(isNormal);
        AdLoadManager2 loader = new AdLoadManager2(activity, request, mReturn);
        // The listener is bound before reloadAll, so the load's result is delivered to it.
        loader.bindTask(new EmptyAdListener() {
            /**
             * 广告加载成功后的回调处理
             
                调用关系:
                - 调用方: 内部类回调
                - 方法序列: 异步回调调用，处理广告加载成功后的逻辑
             
             */
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // The map stores current.getReadyLoader(), not the AdLoadManager2. If
                // getCurrentLoader() returns null, none of the steps below run, so the text stays
                // in pendingRequests.
                AdLoader current = loader.getCurrentLoader();
                if (current != null) {
                    TimerService.getLoaders(TimerService.this).put(text, current.getReadyLoader());
                    // This timestamp starts the expiry window that isExpired and refreshLoaders
                    // measure against.
                    TimerService.getLoadTimes(TimerService.this).put(text, System.currentTimeMillis());
                    LogHelper2.verbose(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + text);
                    // Order matters: removing the pending entry first frees a slot for loadNext,
                    // and refresh then sees any load loadNext started, so a sweep waits until all
                    // work drains.
                    TimerService.removeByKey(TimerService.this, text);
                    TimerService.loadNext(TimerService.this);
                    TimerService.refresh(TimerService.this);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告加载失败后的回调处理
             
                调用关系:
                - 调用方: 内部类回调
                - 方法序列: 异步回调调用，处理广告加载失败后的逻辑
             
             */
            @Override
            public void onAdFailed(String code) {
                long startTime = System.currentTimeMillis();
                // Failure stores nothing and does not retry directly; clearing the pending entry
                // lets a later preload of the same text start again.
                TimerService.removeByKey(TimerService.this, text);
                TimerService.loadNext(TimerService.this);
                LogHelper2.error(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + text);
                TimerService.refresh(TimerService.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196159L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // Marking the request pending before reloadAll means a callback arriving during reloadAll
        // still finds the entry that removeByKey clears.
        this.addPendingRequest(request);
        loader.reloadAll();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 设置缓存超时时间
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法独立执行，不调用其他方法
     
     */
    public void setCacheTimeout(int minutes) {
        long startTime = System.currentTimeMillis();
        // The field is static, so the new value applies at once to every cached entry and to the
        // sweep interval. For example, 10 minutes gives 600,000 ms, and 0 makes every entry
        // expired.
        cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(minutes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 当指定key当前对应的正是给定加载器时将其移除
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法独立执行，不调用其他方法
     
     */
    public void removeLoaderIfSame(String key, AdLoader target) {
        long startTime = System.currentTimeMillis();
        // The comparison is by reference, so if a newer loader has replaced the target under this
        // key, the newer one stays; loadTimes is left unchanged.
        if (this.loaders.get(key) == target) {
            this.loaders.remove(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 预加载广告的入口方法
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法直接调用startLoad方法
     
     */
    public void preload(Activity activity, TextHolder request) {
        long startTime = System.currentTimeMillis();
        // isNormal is always false here; callers that need the clickable flag set call startLoad
        // directly.
        this.startLoad(activity, request, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 静态方法，刷新加载器状态
     
     调用关系:
     - 调用方: onAdLoaded, onAdFailed
     - 方法序列: 此方法直接调用refreshLoaders内部方法
     
     */
    public static void refresh(TimerService container) {
        long startTime = System.currentTimeMillis();
        // The anonymous listener reaches private members through these static helpers by passing
        // TimerService.this.
        container.refreshLoaders();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 获取单例实例，实现双重检查锁定
     
     调用关系:
     - 调用方: 外部调用
     - 方法序列: 此方法独立执行，不调用其他方法
     
     */
    public static TimerService getInstance() {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: instance is volatile, so a thread that sees a non-null value
        // sees a fully constructed object.
        if (instance == null) {
            synchronized (TimerService.class) {
                try {
                    if (instance == null) {
                        instance = new TimerService();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196160L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    // The Throwable is rethrown unchanged after the timing check, so construction
                    // failures reach the caller.
                    throw e;
                }
            }
        }
        TimerService timerService = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return timerService;
    }

    /**
     * 静态方法，从等待队列中加载下一个广告
     
     调用关系:
     - 调用方: onAdLoaded, onAdFailed
     - 方法序列: 此方法直接调用loadNextFromQueue内部方法
     
     */
    public static void loadNext(TimerService container) {
        long startTime = System.currentTimeMillis();
        // This runs only from the listener callbacks, after the finished request has been removed
        // from pendingRequests.
        container.loadNextFromQueue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 静态方法，根据text移除相关请求
     
     调用关系:
     - 调用方: onAdLoaded, onAdFailed
     - 方法序列: 此方法直接调用removeRequests内部方法
     
     */
    public static void removeByKey(TimerService container, String text) {
        long startTime = System.currentTimeMillis();
        // Removes every pending entry whose text equals the given one, under the write lock.
        container.removeRequests(text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 静态方法，获取加载器集合
     
     调用关系:
     - 调用方: onAdLoaded
     - 方法序列: 此方法独立执行，不调用其他方法
     
     */
    public static ConcurrentMap getLoaders(TimerService container) {
        long startTime = System.currentTimeMillis();
        // Returns the live map itself, so onAdLoaded's put changes the cache that getLoader reads.
        ConcurrentMap map = container.loaders;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return map;
    }

    /**
     * 静态方法，获取加载时间记录集合
     
     调用关系:
     - 调用方: onAdLoaded
     - 方法序列: 此方法独立执行，不调用其他方法
     
     */
    public static ConcurrentMap getLoadTimes(TimerService container) {
        long startTime = System.currentTimeMillis();
        // Returns the live timestamp map that isExpired reads, so writes through it reset expiry
        // for that text.
        ConcurrentMap map = container.loadTimes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196161L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return map;
    }

}
