/*
 * Spreads Runnables over a fixed pool of two background HandlerThreads, each wrapped in a
 * CountingHandler that tracks how many messages it holds, and routes every new task to the handler
 * with the smallest count. startThreads must run before post, postDelayed, postInternal or cancel.
 * Until then the array slots are null, and the handler lookup or the cancel loop would throw
 * NullPointerException.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerPool {
    /** 记录尚未处理的消息数量的 Handler */
    public static class CountingHandler extends Handler {
        /**
         * Handler.post and postDelayed both end in sendMessageAtTime, so each queued runnable
         * raises this count once, and each dispatched one lowers it.
         */
        private int pendingCount;

        public CountingHandler(Looper looper) {
            super(looper);
            this.pendingCount = 0;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The decrement comes after the message has run, so a task still executing still
            // counts as pending.
            super.dispatchMessage(msg);
            this.pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            this.pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    private static final int POOL_SIZE = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final CountingHandler[] handlers=new CountingHandler[POOL_SIZE];

    /**
     * Linear scan that keeps the first handler with a strictly smaller count, so ties go to the
     * lower index. For example, counts {3, 3} pick handlers[0], and counts {4, 1} pick
     * handlers[1].
     */
    private CountingHandler leastBusyHandler(){
        CountingHandler countingHandler = null;
        if (handlers.length> 0) {
            countingHandler = handlers[0];
            for (CountingHandler h: handlers){
                if (h.pendingCount< countingHandler.pendingCount){
                    countingHandler=h;
                }
            }
        }
        return countingHandler;
    }

    public void postDelayed(Runnable runnable,long j){
        if (runnable == null) {
            return;
        }
        // The thread is chosen from the counts at call time, not when the delay in milliseconds
        // expires.
        Handler handlerLeastBusyHandler=leastBusyHandler();
        if (handlerLeastBusyHandler != null) {
            handlerLeastBusyHandler.postDelayed(runnable,j);
        }
    }

    public void cancel(Runnable runnable){
        if (runnable == null) {
            return;
        }
        // The runnable may have been queued on either thread, so it is removed from every handler.
        for (CountingHandler h: handlers){
            h.removeCallbacks(runnable);
        }
    }

    public void startThreads(){
        for (int i=0;i< POOL_SIZE;i++){
            // Each thread is named with the decoded prefix followed by its index, 0 or 1.
            HandlerThread thread=new HandlerThread(StringDecoder.decode(new byte[]{},
                    new byte[]{})+i);
            // The thread must be started before getLooper, which waits until the thread has
            // prepared its looper.
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    /** 在最空闲的线程上执行；已在该线程且不强制 post 时直接运行 */
    public void postInternal(Runnable runnable,boolean z){
        if (runnable == null) {
            return;
        }
        Handler handlerLeastBusyHandler=leastBusyHandler();
        if (handlerLeastBusyHandler != null) {
            // An inline run skips sendMessageAtTime, so it leaves pendingCount unchanged.
            if (Looper.myLooper() == handlerLeastBusyHandler.getLooper()&&!z){
                runnable.run();
            }else {
                handlerLeastBusyHandler.post(runnable);
            }
        }
    }

    /**
     * Passes false, so a caller already on the chosen thread runs the task synchronously.
     */
    public void post(Runnable runnable){
        postInternal(runnable, false);
    }
}
