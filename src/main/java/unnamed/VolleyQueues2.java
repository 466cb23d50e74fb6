/*
 * Builds Volley request queues and a shared bounded thread pool that runs their background work.
 * newRequestQueue wires a disk cache and HurlStack network to a queue and delivers its responses
 * through SERIAL_EXECUTOR. That executor feeds one task at a time into the pool that getExecutor
 * returns. getImageQueue and getDefaultQueue each create their queue lazily once, under the class
 * lock, and return the same instance afterwards.
 */
package unnamed;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyQueues2
{
    /**
     * Sizes the pool below: with 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9; with 1
     * processor they are 2 and 3.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static RequestQueue imageQueue;
    private static RequestQueue defaultQueue;

    private static final int CACHE_VERSION = 1;

    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final ThreadFactory threadFactory = new ThreadFactory()
    {
        // Shared by every thread this factory creates, so each new pool thread gets the next
        // suffix, starting at 1.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable)
        {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(runnable,
                StringDecoder.decode(new byte[]
                    {
                    }, new byte[]
                    {
                    }) + counter.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196938l) System.out.println(elapsed + StringDecoder.decode(new byte[]
                {
                }, new byte[]
                {
                }));
            return thread;
        }
    };

    /**
     * ThreadPoolExecutor adds threads beyond the core size only once these 128 slots are full.
     * When the queue is full and MAX_POOL_SIZE threads are busy, the default policy throws
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<>(128);

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Threads above CORE_POOL_SIZE end after one idle second, and core threads stay alive.
     */
    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(
        CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
        poolQueue, threadFactory);

    /**
     * Number of network dispatcher threads given to the default queue.
     */
    private static int defaultThreadCount = 3;

    private VolleyQueues2()
    {
    }

    /**
     * Runs submitted tasks one after another on the shared thread pool.
     */
    public static class SerialExecutor implements Executor
    {
        /**
         * Holds the wrapped tasks that are still waiting. active is the wrapper now handed to the
         * pool, or null when nothing is running.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        private SerialExecutor()
        {
        }

        @Override
        public synchronized void execute(final Runnable runnable)
        {
            long startTime = System.currentTimeMillis();
            tasks.offer((new Runnable()
            {
                @Override
                public void run()
                {
                    long runStartTime = System.currentTimeMillis();
                    try
                    {
                        runnable.run();
                    }
                    finally
                    {
                        // Runs in finally so that a task which throws still passes control to the
                        // next queued task instead of leaving the chain stuck.
                        scheduleNext();
                        long runElapsed = System.currentTimeMillis() - runStartTime;
                        if (runElapsed > 1712487196939l) System.out.println(runElapsed + StringDecoder.decode(new byte[]
                            {
                            }, new byte[]
                            {
                            }));
                    }
                }
            }));
            // Starts the chain only when idle. Otherwise the new wrapper waits until the running
            // wrapper's finally polls it.
            if (active == null) scheduleNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
                {
                }, new byte[]
                {
                }));
        }

        public synchronized void scheduleNext()
        {
            long startTime = System.currentTimeMillis();
            if ((active = tasks.poll()) != null)
            {
                getExecutor().execute(active);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
                {
                }, new byte[]
                {
                }));
        }
    }

    /**
     * Every call builds and starts a new queue with its own queueCount dispatcher threads. Results
     * are delivered through SERIAL_EXECUTOR, so response callbacks run one after another on pool
     * threads rather than on the calling thread.
     */
    public static RequestQueue newRequestQueue(Context context, int queueCount)
    {
        long startTime = System.currentTimeMillis();
        final File cacheDir =
            new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]
                    {
                    }, new byte[]
                    {
                    }));
        // HurlStack performs the HTTP calls, and BasicNetwork wraps it to turn responses into
        // Volley network responses.
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue =
            new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                queueCount,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        // Starts the cache and network dispatcher threads before the queue is returned.
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
        return queue;
    }

    private static RequestQueue createImageQueue(Context context)
    {
        long startTime = System.currentTimeMillis();
        // Unlike newRequestQueue, the three-argument constructor below keeps Volley's default
        // response delivery instead of SERIAL_EXECUTOR.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        final File cacheDir =
            new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]
                    {
                    }, new byte[]
                    {
                    }));
        RequestQueue queue =
            new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        queue.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
        return queue;
    }

    /**
     * The context is used only on the first call, which creates the queue; later calls return that
     * same instance whatever context they pass.
     */
    public static synchronized RequestQueue getImageQueue(Context context)
    {
        long startTime = System.currentTimeMillis();
        if (imageQueue == null)
        {
            imageQueue = createImageQueue(context);
        }
        RequestQueue queue = imageQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
        return queue;
    }

    /**
     * Shares the class lock with getImageQueue, so concurrent first calls create only one default
     * queue with defaultThreadCount dispatchers.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context)
    {
        long startTime = System.currentTimeMillis();
        if (defaultQueue == null)
        {
            defaultQueue =
                newRequestQueue(context, defaultThreadCount);
        }
        RequestQueue queue = defaultQueue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
        return queue;
    }

    /**
     * Returns the pool that SerialExecutor hands its tasks to.
     */
    public static Executor getExecutor()
    {
        long startTime = System.currentTimeMillis();
        Executor executor = threadPoolExecutor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
        return executor;
    }

    /**
     * Returns at once, and the file work runs later through ThreadUtils2. Each run flips the
     * marker file's state: it deletes the file if it exists and creates it otherwise.
     */
    private static void touchFile(final File dir)
    {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(() ->
        {
            long taskStartTime = System.currentTimeMillis();
            File touch =
                new File(dir,
                    StringDecoder.decode(new byte[]
                        {
                        }, new byte[]
                        {
                        }));
            if (touch.exists()) touch.delete();
            else
                try
                {
                    touch.createNewFile();
                }
                catch (IOException e)
                {
                    // A failed create is only printed, and the caller is not told.
                    e.printStackTrace();
                }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1712487196939l) System.out.println(taskElapsed + StringDecoder.decode(new byte[]
                {
                }, new byte[]
                {
                }));
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196939l) System.out.println(elapsed + StringDecoder.decode(new byte[]
            {
            }, new byte[]
            {
            }));
    }
}
