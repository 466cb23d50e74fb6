/*
 * Measures how long sessions in one target Android activity last, and keeps a per-day count of how
 * often that activity is created, stored in shared preferences. The three public activity
 * callbacks drive it. The first resume of the target activity creates a RepeatingTask running
 * SessionRunnable, which reports the session duration and daily count through an async ReportTask.
 * It then posts sessionTask back to the main thread. That task restarts the session clock, or
 * zeroes it when a pause asked for a reset, so the next resume opens a new session. Counters
 * persist as dailyCount and dayOfYear and roll over when the calendar day changes.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * Handles counting how long a specific app screen stays open.
 * This class manages a repeating timer and tracks how many times the screen was opened.
 */
public class ActivitySessionTracker {
    /**
     * Tag used by every log call in this class.
     */
    public static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String tertiaryLogTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String secondaryLogTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Delay and period in milliseconds, 60 000 and 180 000; the schedule call in onActivityResumed
     * passes the same values as literals.
     */
    private static final int delayMillis = 60 * 1000; //60s
    private static final int periodMillis = 180 * 1000; //180s
    /**
     * Null until the target activity is first resumed, and not cleared anywhere in this class;
     * while it is null, pause and resume do no session tracking.
     */
    private RepeatingTask timer;
    /**
     * Epoch milliseconds when the current session began, with 0 meaning no session is open;
     * onActivityResumed starts a session only when it is 0.
     */
    private long sessionStartMillis;
    /**
     * Last measured session length, refreshed by pause, resume and report, and zeroed by
     * updateSessionStart.
     */
    private long elapsedMillis;
    private final Runnable sessionTask;
    /**
     * Creations of the target activity on the day held in dayOfYear (a Calendar.DAY_OF_YEAR value,
     * 1 to 366).
     */
    private int dailyCount;
    private final String targetActivityName;
    private int dayOfYear;
    /**
     * Set by a pause with i equal to 0 so that the next onTimeout zeroes sessionStartMillis
     * instead of restarting it.
     */
    private boolean resetPending;
    public static final String[] excludedActivityNames;
    private SharedPrefs preferences;

    static {
        // Entries are matched by substring against simple class names in isExcluded.
        excludedActivityNames = new String[] {

        };
    }

    
    /**
     * Work run by the RepeatingTask: it reports the session where it runs, then hands the session
     * restart to the main thread through sessionTask.
     */
    public class SessionRunnable implements Runnable {

        private SessionRunnable() {

        }
        
        
        @Override
        public void run() {
            long time1 = System.currentTimeMillis();
            triggerFinish(ActivitySessionTracker.this);
            ThreadUtils2.postToMainThread(getSessionTask(ActivitySessionTracker.this));
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 1712487196153L) {
                System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * loadState runs last and reads preferences through SdkCore.getApplication, so the application
     * must already be available when a tracker is built.
     */
    public ActivitySessionTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        sessionTask = () -> onTimeout();
        sessionStartMillis = 0;
        elapsedMillis = 0;
        resetPending = false;
        loadState();
    }

    /**
     * Runs on the main thread after each report, so session fields are reset only after the report
     * has captured them.
     */
    private void onTimeout() {
        long time1 = System.currentTimeMillis();
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        updateSessionStart();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196157L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Both values are written together so that loadState can later tell whether the stored count
     * belongs to today.
     */
    private void saveCounters() {
        long time1 = System.currentTimeMillis();
        preferences.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), dailyCount);
        preferences.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), dayOfYear);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private int getElapsedSeconds() {
        long time1 = System.currentTimeMillis();
        // Integer division truncates, so 125 900 ms gives 125 seconds.
        int elapsedSeconds = (int) (elapsedMillis / 1000);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196157L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return elapsedSeconds;
    }

    /**
     * Duration is measured first; updateDailyCount(false) only rolls the count to 1 on a new day.
     * The counters are saved before the async report starts, so the reported values match the
     * stored ones.
     */
    private void reportSession() {
        long time1 = System.currentTimeMillis();
        elapsedMillis = getSessionDuration();
        updateDailyCount(false);
        saveCounters();
        TaskExecutor.runAsync(new ReportTask(elapsedMillis, dailyCount));
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196156L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Static accessor through which SessionRunnable reaches the tracker's private task.
     */
    public static Runnable getSessionTask(ActivitySessionTracker o) {
        long time1 = System.currentTimeMillis();
        Runnable sessionTask = o.sessionTask;
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196157L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sessionTask;
    }

    /**
     * If the stored day is 100 and today is 101, the count becomes 0 and the day 101 in memory
     * only; nothing is written until the next saveCounters.
     */
    private void loadState() {
        long time1 = System.currentTimeMillis();
        preferences = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        dailyCount = preferences.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        dayOfYear = preferences.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != todayDay) {
            dailyCount = 0;
            dayOfYear = todayDay;
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private long getSessionDuration() {
        long time1 = System.currentTimeMillis();
        // Current time minus sessionStartMillis, so it is only a session length while a session is
        // open.
        long sessionDuration = System.currentTimeMillis() - sessionStartMillis;
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196157L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sessionDuration;
    }

    private boolean hasTimer() {
        long time1 = System.currentTimeMillis();
        boolean nonNullCheck = timer != null;
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return nonNullCheck;
    }

    private void updateSessionStart() {
        long time1 = System.currentTimeMillis();
        // After a pausing reset the session is closed (start 0) so the next resume opens a new
        // one; otherwise a new measuring period begins now.
        if (resetPending) {
            resetPending = false;
            sessionStartMillis = 0;
        } else {
            sessionStartMillis = System.currentTimeMillis();
        }
        elapsedMillis = 0;
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196156L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * With dayOfYear 100: on day 100 with incrementCount true, 3 becomes 4, and with false it
     * stays 3. On day 101 it becomes 1 either way and dayOfYear becomes 101.
     */
    private void updateDailyCount(boolean incrementCount) {
        long time1 = System.currentTimeMillis();
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == todayDay) {
            if (incrementCount) {
                dailyCount += 1;
            }
        } else {
            dailyCount = 1;
            dayOfYear = todayDay;
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Compares the canonical, fully qualified class name for exact equality, unlike isExcluded,
     * which tests simple names by substring.
     */
    private boolean isTargetActivity(Activity activity) {
        long time1 = System.currentTimeMillis();
        boolean equalsCanonicalName = activity.getClass().getCanonicalName().equals(targetActivityName);
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196156L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return equalsCanonicalName;
    }
    
    /**
     * Static entry point SessionRunnable uses to reach the private reportSession.
     */
    public static void triggerFinish(ActivitySessionTracker o) {
        long time1 = System.currentTimeMillis();
        o.reportSession();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196157L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns true on the first entry contained in the name; with no entries it returns false.
     */
    private boolean isExcluded(String activityName) {
        long time1 = System.currentTimeMillis();
        for (String excludedName : excludedActivityNames) {
            if (activityName.contains(excludedName)) {
                long time3 = System.currentTimeMillis();
                if (time3 - time1 > 1712487196156L) {
                    System.out.println((time3 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196156L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }
    
    /**
     * Without a timer, tracking has not started and the pause is ignored.
     */
    public void onActivityPaused(Activity o, int i) {
        long time1 = System.currentTimeMillis();
        if (!hasTimer()) {
            long time3 = System.currentTimeMillis();
            if (time3 - time1 > 1712487196155L) {
                System.out.println((time3 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Elapsed time is captured before any branch, so the closing log reports it whatever i is.
        elapsedMillis = getSessionDuration();
        // Only when i is 0 does the pause end the session; other values just refresh and log the
        // elapsed time.
        if (i == 0) {
            if (isExcluded(o.getClass().getSimpleName())) {
                LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + o.getClass().getSimpleName());
                long time4 = System.currentTimeMillis();
                if (time4 - time1 > 1712487196155L) {
                    System.out.println((time4 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // resetPending must be set before execute so the onTimeout that follows a report
            // closes the session rather than restarting its clock.
            resetPending = true;
            timer.execute();
        }
        LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getElapsedSeconds() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Starts the timer on the first resume of the target activity and opens a session on any later
     * resume while none is open.
     */
    public void onActivityResumed(Activity o, int i) {
        long time1 = System.currentTimeMillis();
        // The timer is created once, only for the target activity; later resumes of any activity
        // reuse it.
        if (timer == null && isTargetActivity(o)) {
            timer = new RepeatingTask();
            timer.schedule(new SessionRunnable(), 60 * 1000, 180 * 1000);
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        if (hasTimer()) {
            LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A session is already open, so only the elapsed time is refreshed.
            if (sessionStartMillis != 0) {
                elapsedMillis = getSessionDuration();
                LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getElapsedSeconds() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                String simpleName = o.getClass().getSimpleName();
                if (!isExcluded(simpleName)) {
                    // Opens a new session for a non-excluded activity and asks the timer for its
                    // next run through postNext.
                    sessionStartMillis = System.currentTimeMillis();
                    RepeatingTask timer = this.timer;
                    if (timer != null) {
                        timer.postNext();
                    }
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                } else {
                    LogHelper2.warn(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + simpleName);
                }
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Counts only creations of the target activity, saving the count each time so it survives
     * process restarts.
     */
    public void onActivityCreated(Activity o) {
        long time1 = System.currentTimeMillis();
        if (!isTargetActivity(o)) {
            long time3 = System.currentTimeMillis();
            if (time3 - time1 > 1712487196155L) {
                System.out.println((time3 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1712487196155L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
