/*
 * Buffers analytics events in a StatDbHandler and flushes it on a named Handler 15 seconds after
 * activity. write stores an event, asks the queue for a batch of 20 and calls onStateChanged,
 * which posts this Runnable only when no post is pending. run clears the pending flag and flushes,
 * so the next event arms a new timer. The constructor initialises the queue, requests a batch of 1
 * and arms the first delayed flush before returning.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventScheduler implements EventSink, Runnable, StateListener {
    /**
     * 15 seconds is 15000 ms, the wait between arming the timer and run.
     */
    private static final long flushDelay = TimeUnit.SECONDS.toMillis(15);
    private static final int batchSize = 20;
    /**
     * Built with this scheduler as its second argument, so the queue can call back into it.
     */
    private final StatDbHandler queue;
    /**
     * Volatile because write and onStateChanged can run on caller threads while run clears it on
     * the handler thread.
     */
    private volatile boolean scheduled;
    private Handler handler;

    public EventScheduler(RequestCallbacks callbacks) {
        queue = new StatDbHandler(callbacks, this);
        handler = StatUtils.createNamedHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.scheduleInit();
        // The startup batch size is 1, unlike the 20 that write requests.
        queue.scheduleBatch(1);
        onStateChanged(1);
    }

    @Override
    public void flush() {
        long funStart = System.currentTimeMillis();
        try {
            queue.flushNow();
        }
      
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onStateChanged(int newState) {
        long funStart = System.currentTimeMillis();
        try {
            StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
            // Example: three writes within the same 15 seconds post one flush; the second and
            // third return here.
            if (scheduled) {
                return;
            }
            // Set before postDelayed, so a call arriving during the post still sees a pending
            // flush.
            scheduled = true;
            StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
            handler.postDelayed(this, flushDelay);
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void enqueue(JSONObject json) {
        long funStart = System.currentTimeMillis();
        try {
            queue.enqueueJson(json);
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancel() {
        long funStart = System.currentTimeMillis();
        try {
            if (scheduled && handler != null) {
                // After cancel, scheduled stays true, so later onStateChanged calls return early
                // and do not touch the cleared handler.
                handler.removeCallbacks(this);
                handler = null;
            }
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void write(String eventName, JSONObject data) {
        long funStart = System.currentTimeMillis();
        try {
            queue.enqueueStat(eventName, data);
            queue.scheduleBatch(batchSize);
            // The state value 3 only reaches the log messages; scheduling does not depend on it.
            onStateChanged(3);
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void run() {
        long funStart = System.currentTimeMillis();
        try {
            // Cleared before the flush so that an event written during or after it can arm the
            // next timer.
            scheduled = false;
            queue.flushNow();
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196622L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
