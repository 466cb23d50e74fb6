/*
 * A process-wide, lazily built worker pool. getInstance returns the single manager, and
 * getThreadPool builds one TaskExecutor sized from the CPU count on first use. That TaskExecutor
 * in turn creates its ThreadPoolExecutor only on the first execute call, with a 128-slot queue and
 * a policy that drops the oldest queued task when full. All pool threads come from one shared
 * factory that numbers them.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理
 * <p>
 * 功能：
 * 1.线程池的创建
 * 2.线程池的单例实现（提供外部实时获取）
 */
public class ThreadPoolManager {

    public static class TaskExecutor {

        /**
         * Created on the first execute. Volatile so remove and execute see the built executor;
         * both methods are also synchronized on the TaskExecutor.
         */
        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;//核心线程池数量

        private int maxPoolSize;//最大线程池数量

        /**
         * Interpreted as milliseconds when the executor is built.
         */
        private long keepAliveTime;//线程存活时间

        public TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            super();
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable task) {
            long currentTimeMillis = System.currentTimeMillis();
            if (executor == null) {
                int taskSize = 128;
                // Threads beyond the core count start only after the 128-slot queue fills. With
                // core 5 and max 9, the sixth task waits in the queue. Once 128 tasks are queued
                // and 9 threads are busy, DiscardOldestPolicy drops the oldest queued task
                // silently instead of throwing.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(taskSize), ThreadPoolManager.getThreadFactory(),
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(task);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196962L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable task) {
            long currentTimeMillis = System.currentTimeMillis();
            // Skipped when nothing was ever executed or the executor has stopped. It only removes
            // tasks still in the queue, not ones already running.
            if (task != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(task);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196962L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // getAndIncrement starts at 1, so the first thread gets suffix 1 and numbers keep rising
        // across all pools that use this factory.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long currentTimeMillis = System.currentTimeMillis();
            Thread thread = new Thread(r,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196962L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * Monitor used only by getThreadPool, separate from the class lock used in getInstance.
     */
    private final Byte[] lock = new Byte[0];
    /**
     * Volatile so the unsynchronized first null check in getThreadPool sees a fully built
     * TaskExecutor.
     */
    private volatile TaskExecutor threadPool;//动态线程池

    private ThreadPoolManager() {
    }

    private static volatile ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Double-checked locking: the outer check skips locking once the instance exists, and
            // the inner check stops two racing threads from each creating one.
            if (instance == null) {
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            }
            return instance;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196962L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static ThreadFactory getThreadFactory() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadFactory factory = threadFactory;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196962L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * 子线程处理的线程池
     */
    public TaskExecutor getThreadPool() {// 双层验证（第一节省时间，第二次提防线程冲突）
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (threadPool == null) {
                synchronized (lock) {
                    if (threadPool == null) {
                        // Sizes the pool from the CPU count. With 4 CPUs this gives core 5, max 9
                        // and 30,000 ms keep-alive.
                        int CPU_SIZE = DeviceInfo3.getCpuCount();
                        threadPool = new TaskExecutor(CPU_SIZE + 1, CPU_SIZE * 2 + 1, 30 * 1000);
                    }
                }
            }

            return threadPool;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196962L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
