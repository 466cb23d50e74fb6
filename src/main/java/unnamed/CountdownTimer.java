/*
 * Wraps a pausable countdown so that each finished run can restart itself, either a set number of
 * times or without end. onFinish lowers the remaining count and calls restart, which resets and
 * then starts the parent timer again. When the count runs out, it reports 0 and clears the running
 * flag instead. A running flag makes a second start while running return early, and pause, resume
 * and reset each clear that flag. Subclasses can override onTick and onRemainingChanged, which do
 * nothing here, to follow progress.
 */
package unnamed;

import java.io.PrintStream;

/**
 * An extension of {@link PausableCountDownTimer}
 * with support for restarting.
 */
public class CountdownTimer extends PausableCountDownTimer {
    /**
     * Marks endless repeating: onFinish compares the remaining count with this exact value and, on
     * a match, restarts without lowering the count.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;

    /**
     * Runs still allowed, lowered once per finished run unless it equals MAX_COUNT. A value of 1
     * stops the timer at its first finish, and so do 0 or a negative value, because the decrement
     * leaves them at or below zero.
     */
    private int remaining;
    /**
     * True from a start until the next pause, resume, reset or markStopped; start checks it to
     * ignore repeated calls.
     */
    private boolean running = false;

    /**
     * @see PausableCountDownTimer#PausableCountDownTimer(long,
     * long)
     */
    public CountdownTimer(long msInFuture, long msInterval) {
        // Passing MAX_COUNT as the count makes every finish trigger a restart.
        this(msInFuture, msInterval, MAX_COUNT);
    }

    /**
     * @param remaining Number of runs before the timer stops, or
     *                  {@link #MAX_COUNT} to repeat indefinitely.
     */
    public CountdownTimer(long msInFuture, long msInterval, int remaining) {
        super(msInFuture, msInterval);
        this.remaining = remaining;
    }

    /**
     * Blindly restarts the timer, e.g. will not call
     * {@link #markStopped}.
     */
    private void restart() {
        long jStartMillis = System.currentTimeMillis();
        // Reset must run first because it clears the running flag; without it, start would still
        // see running as true and return without starting the parent.
        reset();
        start();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized PausableCountDownTimer start() {
        long jStartMillis = System.currentTimeMillis();
        // A repeated start while running returns this instead of starting the parent timer a
        // second time.
        if (running) {
            long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
            long threshold = 1712487196173L;
            if (jCurrentTimeMillis > threshold) {
                PrintStream out = System.out;
                out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // The timer is marked running before the call is passed on, and the parent's returned
        // instance goes back to the caller.
        running = true;
        PausableCountDownTimer timer = super.start();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jStartMillis;
        long threshold2 = 1712487196173L;
        if (jCurrentTimeMillis2 > threshold2) {
            PrintStream out2 = System.out;
            out2.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    @Override
    public final synchronized void pause() {
        long jStartMillis = System.currentTimeMillis();
        super.pause();
        running = false;
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized PausableCountDownTimer resume() {
        long jStartMillis = System.currentTimeMillis();
        // The flag is cleared here just as in pause, so a start after resume goes through to the
        // parent.
        running = false;
        PausableCountDownTimer timer = super.resume();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    @Override
    public final synchronized void reset() {
        long jStartMillis = System.currentTimeMillis();
        super.reset();
        running = false;
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: a timer created with a count of 3 leaves 2 at its first finish and restarts, then
     * leaves 1 and restarts, then leaves 0, reports 0 and calls markStopped, so it runs three
     * times in all.
     */
    @Override
    public final void onFinish(long millis) {
        long jStartMillis = System.currentTimeMillis();
        // Restart until the remaining count runs out; MAX_COUNT repeats forever
        int remaining = this.remaining;
        if (remaining == Integer.MAX_VALUE) {
            restart();
            onRemainingChanged(Integer.MAX_VALUE);
        } else {
            // The new value is written back before restarting, so onRemainingChanged and any later
            // finish see the lowered count.
            remaining--;
            this.remaining = remaining;
            if (remaining > 0) {
                restart();
                onRemainingChanged(this.remaining);
            } else {
                // Listeners are told about the 0 before the running flag is cleared.
                onRemainingChanged(0);
                markStopped();
            }
        }
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long jStartMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called after every finish with the count that is left, or Integer.MAX_VALUE in endless
     * mode; it is empty here.
     */
    public void onRemainingChanged(int remaining) {
        long jStartMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops the timer.
     */
    public void stop() {
        long jStartMillis = System.currentTimeMillis();
        resume();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the timer as no longer running.
     */
    public void markStopped() {
        long jStartMillis = System.currentTimeMillis();
        // Only the flag is cleared; the parent timer is not reset, so a later start goes straight
        // through to super.start.
        running = false;
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the timer unless it is already running.
     */
    public void restartTimer() {
        long jStartMillis = System.currentTimeMillis();
        // Despite the method's name, this only calls start, so it does nothing while the timer is
        // running and does not reset the countdown.
        start();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196173L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
