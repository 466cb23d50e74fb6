/*
 * Sends BlockTask completions to where they run. Cancelled tasks run inline, tasks that ask for
 * async run on a five-thread pool, and the rest are posted to the main looper singly or in
 * batches. A batch goes into activeBatch and is posted after batchDelay ms. Once the main thread
 * has run it and cleared the list, the next group is pulled from pendingQueue. Only one batch is
 * in flight because flushBatch returns while activeBatch is non-empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class BlockDispatcher {

    public static final int MSG_SINGLE = 1;
    public static final int MSG_BATCH = 2;

    public static final int POOL_SIZE = 5;
    public static final int MAX_BATCH = 10;

    private static final Executor blockExecutor = FileDownloadExecutors.newDefaultThreadPool(POOL_SIZE, "BlockCompleted");
    /**
     * Any value above 0 turns batching on; 0 or less sends each task straight to the main thread.
     */
    public static int batchDelay = 10;
    /**
     * Upper bound on the number of tasks one batch moves out of pendingQueue.
     */
    public static int batchSize = 5;


    public static final class InstanceHolder {
        private static final BlockDispatcher INSTANCE = new BlockDispatcher();

        private InstanceHolder() {
        }

        public static BlockDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Doubles as the message payload, so it stays non-empty, blocking further flushes, until
     * dispatchBatch clears it.
     */
    private final ArrayList<BlockTask> activeBatch = new ArrayList<>();
    private final LinkedBlockingQueue<BlockTask> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper, so every posted task, single or batched, runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new DispatchCallback());
    private final Object lock = new Object();

    private BlockDispatcher() {
    }

    private void dispatchNow(BlockTask task) {
        handler.sendMessage(handler.obtainMessage(MSG_SINGLE, task));
    }

    private static boolean tryExecuteAsync(BlockTask blockTask) {
        if (blockTask.shouldRunAsync()) {
            blockExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    blockTask.execute();
                }
            });
            return true;
        }
        return false;
    }

    private void enqueueBatched(BlockTask task) {
        synchronized (lock) {
            pendingQueue.offer(task);
        }
        flushBatch();
    }

    // Moves pending tasks into the active batch (all at once, or up to batchSize after batchDelay ms)
    private void flushBatch() {
        // Stays 0 when batching is off, so a fully drained queue is posted at once.
        int delay = 0;
        synchronized (lock) {
            if (!activeBatch.isEmpty()) return;
            if (pendingQueue.isEmpty()) return;

            if (!isBatchEnabled()) {
                pendingQueue.drainTo(activeBatch);
            } else {
                delay = batchDelay;
                int count = Math.min(pendingQueue.size(), batchSize);
                for (int i = 0; i < count; i++) {
                    activeBatch.add(pendingQueue.remove());
                }
            }
        }
        // Posted outside the lock; the message holds activeBatch itself, not a copy.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_BATCH, activeBatch), delay);
    }

    public static boolean isBatchEnabled() {
        return batchDelay > 0;
    }

    /**
     * With none set to true the task skips batching even when it is on. Example with delay 10 and
     * size 5: seven quick submits post a batch of 1 at once, then, after each batch runs, batches
     * of 5 and 1.
     */
    public void submit(BlockTask task, boolean none) {
        if (task.isCancelled()) {
            task.execute();
            return;
        }

        if (tryExecuteAsync(task)) {
            return;
        }

        // If batching was switched off while tasks still waited, those tasks are posted first so
        // they run before the new one.
        if (!isBatchEnabled() && !pendingQueue.isEmpty()) {
            synchronized (lock) {
                if (!pendingQueue.isEmpty()) {
                    for (BlockTask btask : pendingQueue) {
                        dispatchNow(btask);
                    }
                }
                pendingQueue.clear();
            }
        }

        if (isBatchEnabled() && !none) {
            enqueueBatched(task);
        } else {
            dispatchNow(task);
        }
    }

    public void submitDefault(BlockTask task) {
        submit(task, false);
    }

    public static class DispatchCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SINGLE:
                    ((BlockTask) message.obj).execute();
                    return true;
                case MSG_BATCH:
                    ArrayList<BlockTask> batch = (ArrayList<BlockTask>) message.obj;
                    dispatchBatch(batch);
                    // Runs after the batch is cleared, so flushBatch can move the next group of
                    // pending tasks.
                    flushPending(BlockDispatcher.getInstance());
                    return true;
                default:
                    return true;
            }
        }

        /**
         * Each task is checked again for async; a task that now asks for it goes to the pool
         * instead of running here.
         */
        private void dispatchBatch(ArrayList<BlockTask> batch) {
            for (BlockTask task : batch) {
                if (tryExecuteAsync(task)) {
                    continue;
                }

                task.execute();
            }
            batch.clear();
        }
    }


    private static void flushPending(BlockDispatcher dispatcher) {
        dispatcher.flushBatch();
    }

    /**
     * The holder class builds the instance the first time it is used.
     */
    public static BlockDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

}
