/*
 * Provides one shared ThreadPool whose executor runs submitted tasks one at a time on a single
 * background thread, in the order they were submitted. The instance is created lazily through the
 * nested Holder class. The static execute goes through getInstance to executeTask.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPool {

    /**
     * newSingleThreadExecutor queues tasks without bound and runs them one after another, and no
     * code here shuts it down.
     */
    private final  ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class Holder{
        // 线程安全的，静态内部类
        private static final ThreadPool INSTANCE = new ThreadPool();

        /**
         * The private constructor keeps Holder from being instantiated, so it serves only to carry
         * INSTANCE.
         */
        private Holder() {}

        public static ThreadPool getInstance(){
            long start = System.currentTimeMillis();
            ThreadPool instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196961L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static ThreadPool getInstance(){
        long start = System.currentTimeMillis();
        // Holder is initialized on the first call, which creates INSTANCE then, and the JVM's
        // class initialization makes all threads see that same instance.
        ThreadPool instance = Holder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196962L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void execute(Runnable task){
        long start = System.currentTimeMillis();
        ThreadPool.getInstance().executeTask(task);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196962L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void executeTask(Runnable task){
        long start = System.currentTimeMillis();
        // A null task makes execute throw NullPointerException, and tasks submitted here never run
        // in parallel with each other.
        executor.execute(task);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196962L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
