/*
 * Runs a Runnable repeatedly on the Handler's thread. schedule stores the task, delay and interval
 * and calls postNext, which posts one start message; the TickHandler turns that into an MSG_RUN
 * message that re-posts itself. A persisted active flag, loaded in the constructor, picks the
 * first wait: the delay while inactive, the interval once active. needsSchedule stops a second
 * loop from being posted until cancel clears the pending runs and sets it again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class RepeatingTask {
    private static final int MSG_SCHEDULE = 1;
    private static final int MSG_RUN = 3;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_RESTART = 0;
    private Handler handler;

    private Runnable task;
    private long delay;
    private long interval;
    /**
     * True after construction or cancel; postNext posts a start message only while it is set, then
     * clears it.
     */
    private boolean needsSchedule;
    private boolean active;
    private SharedPrefs prefs;

    public RepeatingTask() {
        prefs = new SharedPrefs(SdkCore.getApplication(), EncodedStrings.decode(new byte[]{}, new byte[]{}));
        needsSchedule = true;
        // Defaults to false, so with nothing stored the first run waits for the delay rather than
        // the interval.
        active = prefs.getBooleanOrDefault(EncodedStrings.decode(new byte[]{}, new byte[]{}), false);
        // The no-argument Handler binds to the constructing thread's Looper, so the task runs on
        // that thread; a thread without a Looper makes this throw.
        handler = new TickHandler();
    }

    public class TickHandler extends Handler {
        private TickHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            long startMs = System.currentTimeMillis();
            switch (msg.what) {
                // Drops any queued run and posts one after a full interval.
                case MSG_RESTART: {
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(RepeatingTask.this));
                    break;
                }
                // First run after the delay, e.g. delay 5000 puts the first MSG_RUN 5 s after
                // postNext.
                case MSG_SCHEDULE: {
                    Message antimsg = Message.obtain();
                    antimsg.what = MSG_RUN;
                    antimsg.arg1 = (int) getDelay(RepeatingTask.this);
                    sendMessageDelayed(antimsg, getDelay(RepeatingTask.this));
                    break;
                }
                // Used once active is set: the first run waits a full interval instead of the
                // delay.
                case MSG_CONTINUE: {
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(RepeatingTask.this));
                    break;
                }
                // The task runs before the next run is posted, so a task taking 2 s with a 60 s
                // interval starts again about 62 s after it last started.
                case MSG_RUN: {
                    getTask(RepeatingTask.this).run();
                    if (msg.what == getDelay(RepeatingTask.this)) {
                        startTask(RepeatingTask.this);
                    }
                    // Re-posting on every run keeps the loop going until cancel removes the
                    // pending MSG_RUN.
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(RepeatingTask.this));
                    break;
                }
            }
            long time = System.currentTimeMillis() - startMs;
            if (time > 1712487196158L)
                System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * These static accessors read the outer instance's fields each time, so new values set by
     * schedule apply on the next re-post.
     */
    public static Runnable getTask(RepeatingTask repeatingTask) {
        long startMs = System.currentTimeMillis();
        Runnable result = repeatingTask.task;
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static void startTask(RepeatingTask task) {
        long startMs = System.currentTimeMillis();
        task.start();
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }

    public static long getInterval(RepeatingTask repeatingTask) {
        long startMs = System.currentTimeMillis();
        long result = repeatingTask.interval;
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static long getDelay(RepeatingTask task) {
        long startMs = System.currentTimeMillis();
        long result = task.delay;
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Runs the task at once on the calling thread and leaves no run queued; cancel has reset
     * needsSchedule, so a later postNext posts MSG_CONTINUE, which waits a full interval because
     * active is now true.
     */
    public void execute() {
        long startMs = System.currentTimeMillis();
        cancel();
        task.run();
        if (!active) {
            start();
        }
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }

    public void cancel() {
        long startMs = System.currentTimeMillis();
        // Only MSG_RUN is removed; a start message still in the queue will go on to post a run.
        handler.removeMessages(MSG_RUN);
        LogHelper2.info(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        needsSchedule = true;
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196158L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }

    private void start() {
        long startMs = System.currentTimeMillis();
        // Saved to prefs as well, so a new instance built later reads true and starts with the
        // interval.
        active = true;
        prefs.putBoolean(EncodedStrings.decode(new byte[]{}, new byte[]{}), true);
        LogHelper2.info(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }

    public void schedule(Runnable task, long delay, long interval) {
        long startMs = System.currentTimeMillis();
        this.task = task;
        this.interval = interval;
        this.delay = delay;
        // If a loop is already posted, needsSchedule is false and nothing new is queued; only the
        // stored task and timings change.
        postNext();
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196159L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }

    public void postNext() {
        long startMs = System.currentTimeMillis();
        if (needsSchedule) {
            if (!active) {
                handler.sendEmptyMessage(MSG_SCHEDULE);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
        LogHelper2.info(EncodedStrings.decode(new byte[]{}, new byte[]{}),
                EncodedStrings.decode(new byte[]{}, new byte[]{}));
        needsSchedule = false;
        long time = System.currentTimeMillis() - startMs;
        if (time > 1712487196158L)
            System.out.println(time + EncodedStrings.decode(new byte[]{}, new byte[]{}));
    }
}
