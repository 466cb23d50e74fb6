/*
 * Runs Runnables on one process-wide cached thread pool. runAsync and getInstance reach a single
 * TaskExecutor held by the lazily initialized InstanceHolder, and its execute method hands each
 * task to the pool. Each method times itself and prints the elapsed milliseconds when they exceed
 * timingThreshold().
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于cached thread pool的简单任务调度工具。
 */
public class TaskExecutor {
    static long timingThreshold() { return 1712487196961L; }
    static String timingSuffix() { return StringDecoder.decode(new byte[]{}, new byte[]{}); }

    /**
     * INSTANCE is created when InstanceHolder is first initialized. The JVM does that once, under
     * its class-initialization lock, so concurrent first calls share one instance.
     */
    public static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private InstanceHolder() {}

        public static TaskExecutor get() {
            long l = System.currentTimeMillis();
            TaskExecutor taskExecutor = INSTANCE;
            long time = System.currentTimeMillis() - l;
            if (!(time <= timingThreshold())) {

                StringBuilder builder = new StringBuilder();

                builder.append(time).append(timingSuffix());

                System.out.println(builder.toString());
            }
            return taskExecutor;
        }

    }


    public static TaskExecutor getInstance() {
        long l = System.currentTimeMillis();
        TaskExecutor taskExecutor = InstanceHolder.get();
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
        return taskExecutor;
    }


    /**
     * No shutdown is called in this class, so the pool keeps accepting tasks for the life of the
     * process.
     */
    private final ExecutorService executorService;


    private TaskExecutor() {
        this.executorService = Executors.newCachedThreadPool();
    }


    /**
     * Returns at once. The task runs on a pooled thread, either an idle one reused or a new one,
     * with no ordering between tasks and no handle to cancel or observe it here.
     */
    public void execute(Runnable runnable) {
        long l = System.currentTimeMillis();

        this.executorService.execute(runnable);
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }


    public static void runAsync(Runnable runnable) {
        long l = System.currentTimeMillis();
        getInstance().execute(runnable);
        long time = System.currentTimeMillis() - l;
        if (!(time <= timingThreshold())) {

            StringBuilder builder = new StringBuilder();

            builder.append(time).append(timingSuffix());

            System.out.println(builder.toString());
        }
    }
}
