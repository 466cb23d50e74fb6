/*
 * Watches every activity's lifecycle to tell when the app as a whole moves between foreground and
 * background, and reacts to each switch. A count of started activities marks the switch: the first
 * start means foreground and the last stop means background. On return after a long enough
 * absence, the app can navigate to a route. On leaving, the app can post delayed tasks and a
 * repeating main-thread task. Page records go to a shared queue on create and destroy, and
 * lifecycle hooks are throttled to once a second.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker {

    /**
     * Filled from the holder's static instance during class initialization, so both getters return
     * the same object.
     */
    private static final ActivityLifecycleTracker instance = InstanceHolder.getInstance();

    private long foregroundStartTime = System.currentTimeMillis();
    /**
     * A value of -1 means no background moment is pending. It is set on the last stop and cleared
     * on the next foreground or when MainActivity is created.
     */
    private long backgroundTime = -1;
    /**
     * Raised on each start and lowered on each stop, so it only stays balanced if
     * registerLifecycleCallbacks is called once.
     */
    private int startedActivityCount = 0;
    private static final List<String> ignoredActivityNames = new ArrayList<>();

    static {
        // Matched against getLocalClassName in isIgnoredActivity, so entries must use that short,
        // package-relative form.
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Grows by 10 on each scheduledTask run, which is once every 10000 ms, so three runs give 30.
     */
    private int delayCounter = 0;
    private Runnable idleTask = () -> {};
    /**
     * Re-posts itself through scheduleNext, so it repeats until it is cancelled when the app
     * returns to the foreground.
     */
    private Runnable scheduledTask = () -> scheduleNext();
    private long lastSyncTime = 0;
    private long lastRefreshTime = 0;

    // Runs at most once per second
    private void syncIfDue() {
        // A zero timestamp lets the first call through at once. After that, a call 600 ms after
        // the last run is skipped, and one 1000 ms after runs.
        if (lastSyncTime == 0 || SystemClock.elapsedRealtime() - lastSyncTime >= 1000) {
            lastSyncTime = SystemClock.elapsedRealtime();
            AdDisplayQueue.getInstance().flush();
            ComponentManager.Companion.getInstance().getLifecycleProvider().onBackgroundSync();
        } else {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    // Runs at most once per second
    private void refreshIfDue() {
        if (lastRefreshTime == 0 || SystemClock.elapsedRealtime() - lastRefreshTime >= 1000) {
            lastRefreshTime = SystemClock.elapsedRealtime();
            ComponentManager.Companion.getInstance().getLifecycleProvider().onForegroundRefresh();
        } else {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Each run re-arms the same Runnable for another 10 seconds, giving a loop with no end of its
     * own.
     */
    private void scheduleNext() {
        delayCounter += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + delayCounter;
        MainThreadRunner.postOnMainDelayed(scheduledTask, 10000L);
    }

    private boolean isIgnoredActivity(Activity activity) {
        if (ignoredActivityNames.contains(activity.getLocalClassName())) {
            return true;
        } else if (activity.getClass().getName().contains(ChannelConfig.EXTERNAL_ACTIVITY_MARKER)) {
            // Any reflection failure, such as a missing class, method or a non-boolean result, is
            // printed and the activity counts as not ignored.
            try {
                return (boolean) Class.forName(ChannelConfig.EXTERNAL_ACTIVITY_CHECKER_CLASS).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class).invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    /**
     * Callbacks run on the main thread, so the tracker's counters are changed without locking.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String activityName = activity.getLocalClassName();
                // The page provider's ignored page name is checked only for matching names. A
                // match returns early, which also skips the MainActivity handling and the queue
                // record below.
                if (activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getPageProvider().getIgnoredPageName(), activityName)) {
                        return;
                    }
                    ActivityTracker.getInstance().trackCreated(activity);
                }
                if (activity instanceof MainActivity) {
                    // Clears any pending background moment so that opening the main screen never
                    // counts as a return from background.
                    backgroundTime = -1;
                    if (!AppSettings.getInstance().getBoolSetting()) {
                        AppInitializer.getInstance().start();
                    }
                }
                ActivityEvent.PageRecordBuilder builder = new ActivityEvent.PageRecordBuilder();
                builder.name = activity.getLocalClassName();
                ActivityEvent event = ActivityEvent.ofPath(builder);
                // Paired with the dequeue in onActivityDestroyed, which builds a record with the
                // same name.
                AdDisplayQueue.getInstance().enqueue(event);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                startedActivityCount++;
                // Only the change from zero to one started activity counts as the app coming to
                // the foreground. Moving between activities keeps the count above zero.
                if (startedActivityCount == 1) {
                    UsageTimer.getInstance().onStart();
                    foregroundStartTime = System.currentTimeMillis();
                    // Runs only after a stop has set backgroundTime, so the first start after
                    // launch skips the return check.
                    if (backgroundTime != -1) {
                        String text2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity);
                        if (!isIgnoredActivity(activity)) {
                            // The setting is in seconds, so 30 becomes 30000 ms. With that value,
                            // an absence of 45000 ms passes the check below and 20000 ms does not.
                            long cachedInt = AppSettings.getInstance().getCachedInt() * 1000L;
                            if (cachedInt < 0) cachedInt = ChannelConfig.DEFAULT_BACKGROUND_INTERVAL;
                            // Back from background after longer than the interval: open the route
                            if (foregroundStartTime - backgroundTime > cachedInt
                                    && AppSettings.getInstance().isSettingOnByDefault()
                                    && AppSettings.getInstance().getBoolSetting()) {
                                String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                String text4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // Even when every setting agrees, the lifecycle provider can still
                                // block the route. The route opens with no transition animation.
                                if (!ComponentManager.Companion.getInstance().getLifecycleProvider().isNavigationBlocked()) {
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }
                        // Cleared whether or not the route opened, so one background period
                        // triggers at most one check.
                        backgroundTime = -1;
                    }
                    MainThreadRunner.postInBackground(idleTask);
                    // Stops the 10-second loop that may have been started when the app went to the
                    // background.
                    MainThreadRunner.cancelOnMain(scheduledTask);
                    // Ignored activities still count for foreground timing, but they don't fire
                    // the foreground hook or the refresh.
                    if (!isIgnoredActivity(activity)) {
                        ComponentManager.Companion.getInstance().getLifecycleProvider().onAppForeground();
                        refreshIfDue();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                ActivityTracker.getInstance().trackResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                startedActivityCount--;
                // Reaching zero means no activity is visible, so this is when backgroundTime is
                // recorded for the later return check.
                if (startedActivityCount == 0) {
                    UsageTimer.getInstance().onHide();
                    backgroundTime = System.currentTimeMillis();
                    PreferenceStore store = PreferenceStore.openCacheStore(AppHelper.getApplication());
                    boolean storedFlag = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int rawTime = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String text3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + storedFlag + rawTime;
                    // Delayed tasks are posted only when the stored flag is false, the app isn't
                    // disabled, and the stored time is positive. A stored time of 5 runs idleTask
                    // 5000 ms later.
                    if (!storedFlag && !AppSettings.getInstance().isDisabled()) {
                        int adDelay = rawTime;
                        if (adDelay > 0) {
                            MainThreadRunner.postInBackgroundDelayed(idleTask, adDelay * 1000);
                            MainThreadRunner.postOnMainDelayed(scheduledTask, 10000L);
                        }
                    }
                    // Runs on every move to the background, whether or not the delayed tasks were
                    // posted.
                    ComponentManager.Companion.getInstance().getLifecycleProvider().onAppBackground();
                    syncIfDue();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                ActivityTracker.getInstance().trackDestroyed(activity);
                ActivityEvent.PageRecordBuilder builder = new ActivityEvent.PageRecordBuilder();
                builder.name = activity.getLocalClassName();
                ActivityEvent event = ActivityEvent.ofPath(builder);
                // Removes the page record added in onActivityCreated for this activity's name.
                AdDisplayQueue.getInstance().dequeue(event);
            }
        });
    }

    private ActivityLifecycleTracker() {}


    /**
     * The JVM creates the single instance when this class is initialized, which makes creation
     * lazy and thread-safe.
     */
    public static class InstanceHolder {
        private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
        private InstanceHolder() {}
        public static ActivityLifecycleTracker getInstance() { return instance; }
    }

}
