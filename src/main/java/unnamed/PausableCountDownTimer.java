/*
 * Counts elapsed time up to a fixed duration, reports progress through onTick about every interval
 * milliseconds, and calls onFinish when the total reaches the duration. Time accumulates in
 * elapsed as SystemClock.elapsedRealtime deltas measured from startTime; start, resume and each
 * tick reset startTime to now. A Handler drives the ticks by posting MSG_TICK back to itself:
 * start posts the first message and pause removes pending ones. State changes and tick handling
 * both synchronize on the timer instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountDownTimer {

    /**
     * Both values are in milliseconds, matching SystemClock.elapsedRealtime. duration is the total
     * to count up to, and interval is the spacing between ticks.
     */
    private final long duration;
    private final long interval;


    /**
     * elapsed is the time already counted. startTime is the elapsedRealtime at which elapsed was
     * last brought up to date, so the uncounted part is now minus startTime.
     */
    private long elapsed = 0;
    private long startTime;
    private boolean paused = false;


    public PausableCountDownTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }


    public synchronized PausableCountDownTimer start() {
        long startMillis = System.currentTimeMillis();
        paused = false;
        // If the counted time already reaches the duration, as after a finished run without reset,
        // onFinish fires at once and no tick is posted.
        if (duration <= elapsed) {

            onFinish(elapsed);

            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1712487196172L) {
                System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        startTime = SystemClock.elapsedRealtime();
        // The first tick is handled without delay. Its delta is about zero, so it reports roughly
        // the current elapsed through onTick and then schedules the next tick.
        handler.sendMessage(handler.obtainMessage(PausableCountDownTimer.MSG_TICK));
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196172L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }


    public synchronized void reset() {
        long startMillis = System.currentTimeMillis();
        // Clears the counted time and the paused flag, but leaves startTime and any pending tick
        // message as they are.
        elapsed = 0;
        paused = false;
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196172L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public final synchronized long getElapsedTime() {

        long startMillis = System.currentTimeMillis();
        // Counted time plus the span since startTime. For example, elapsed 2000 with startTime 300
        // ms ago gives 2300.
        long elapsedTime = elapsed + SystemClock.elapsedRealtime() - startTime;
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196172L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedTime;
    }


    public synchronized void pause() {
        long startMillis = System.currentTimeMillis();
        this.paused = true;
        // Removing the pending ticks stops the loop, and the flag makes a tick already being
        // dispatched return without work. The time since the last tick is not added to elapsed
        // here.
        handler.removeMessages(PausableCountDownTimer.MSG_TICK);
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196172L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public synchronized PausableCountDownTimer resume() {
        long startMillis = System.currentTimeMillis();
        handler.removeMessages(PausableCountDownTimer.MSG_TICK);

        long previousStartTime = this.startTime;
        startTime = SystemClock.elapsedRealtime();
        // Adds the span since the last recorded startTime to elapsed, including any time spent
        // paused, before onTick reports it. For example, a last tick at 10000 ms and a resume at
        // 13000 ms add 3000.
        elapsed += startTime - previousStartTime;
        onTick(elapsed);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1712487196172L) {
            System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }


    public abstract void onTick(long elapsedTime);


    public abstract void onFinish(long finalTime);


    private static final int MSG_TICK = 1;


    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * timer. Construction must therefore happen on a Looper thread, and onTick and onFinish called
     * from ticks run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Locks the timer so that a tick cannot interleave with start, pause, resume or reset
            // called from another thread.
            synchronized (PausableCountDownTimer.this) {

                long startMillis = System.currentTimeMillis();

                if (PausableCountDownTimer.this.paused) {
                    long endMillis = System.currentTimeMillis();
                    if (endMillis - startMillis > 1712487196172L) {
                        System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                final long previousStartTime = PausableCountDownTimer.this.startTime;
                PausableCountDownTimer.this.startTime = SystemClock.elapsedRealtime();
                final long delta = PausableCountDownTimer.this.startTime - previousStartTime;
                PausableCountDownTimer.this.elapsed += delta;

                // Finishing posts no further message, which ends the tick loop.
                if (PausableCountDownTimer.this.duration <= PausableCountDownTimer.this.elapsed) {

                    onFinish(PausableCountDownTimer.this.elapsed);

                    long endMillis = System.currentTimeMillis();
                    if (endMillis - startMillis > 1712487196172L) {
                        System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {

                    onTick(PausableCountDownTimer.this.elapsed);

                    // take into account user's onTick taking time to execute
                    long delay = PausableCountDownTimer.this.duration - PausableCountDownTimer.this.elapsed;

                    // When more than one interval remains, the next tick aims at the next multiple
                    // of interval in elapsed, less the time onTick took. With interval 1000,
                    // elapsed 2300 and a 50 ms onTick, delay = 1000 - 50 - 300 = 650, so the next
                    // tick lands near 3000. Otherwise delay is the remaining time: duration 10000
                    // and elapsed 9400 give 600, so the last tick lands on the duration.
                    if (delay > PausableCountDownTimer.this.interval) {
                        delay = PausableCountDownTimer.this.startTime + PausableCountDownTimer.this.interval - SystemClock.elapsedRealtime()
                                - (PausableCountDownTimer.this.elapsed % PausableCountDownTimer.this.interval);
                    }

                    // A slow onTick can make the delay negative. Adding whole intervals skips the
                    // missed slots, so -1200 with interval 1000 becomes 800.
                    while (delay < 0)
                        delay += PausableCountDownTimer.this.interval;

                    sendMessageDelayed(obtainMessage(PausableCountDownTimer.MSG_TICK), delay);

                    long endMillis = System.currentTimeMillis();
                    if (endMillis - startMillis > 1712487196172L) {
                        System.out.println((endMillis - startMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }
        }
    };
}
