/*
 * Schedules one-shot and repeating wall-clock alarms that come back to the app as broadcasts for a
 * single action string, and runs a per-id callback when each one fires. The constructor registers
 * an inner receiver for that action. Each schedule call builds a broadcast PendingIntent keyed by
 * the caller's id and records it with its callback in a SparseArray. The receiver looks the id up
 * in that same map: it drops one-shot entries, re-arms repeating ones (on API 23 and later only),
 * then invokes the callback. Cancelling goes through the map, so only ids scheduled through this
 * instance can be cancelled.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

// 定时器
public class AlarmScheduler {

    /**
     * Intent extra key under which the alarm id is stored when scheduling.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Value the receiver gets back when a broadcast carries no id extra.
     */
    public static final int INVALID_ID = -1;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by caller id. It is shared between the scheduling methods, which add
     * entries, and the receiver, which removes fired one-shot entries.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private Context context;
    private String action;

    /**
     * The receiver is registered here, so broadcasts for this action are heard from construction
     * onward. The context is kept for later PendingIntent creation.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    /**
     * Static accessor that returns the scheduler's own entry map, not a copy; the inner receiver
     * reads it through this.
     */
    public static SparseArray getEntries(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        SparseArray<AlarmEntry> entries = scheduler.entries;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /**
     * Static accessor for the scheduler's AlarmManager, used by the receiver to re-arm repeating
     * alarms.
     */
    public static AlarmManager getAlarmManager(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        AlarmManager alarmManager = scheduler.alarmManager;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarmManager;
    }

    /**
     * Static accessor for the action string the receiver must match before handling a broadcast.
     */
    public static String getAction(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String action = scheduler.action;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return action;
    }

    /**
     * The filter holds only this scheduler's action, so the receiver sees no other broadcasts.
     */
    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(receiver, intentFilter);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param id              定时器对应唯一id
     * @param triggerAtMillis 下一次触发时间，和当前距离
     * @param intervalMillis  定时间隔
     * @param windowRange     为true时记为RTC_WAKEUP，否则为RTC，存入定时条目
     * @param alarmCallback   定时回调，不能为null
     */
    public void scheduleRepeating(int id, long triggerAtMillis, long intervalMillis, boolean windowRange, AlarmCallback alarmCallback) {
        long startTime = System.currentTimeMillis();
        // A null callback is rejected before anything is scheduled or stored, so no alarm exists
        // for the id afterward.
        if (alarmCallback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context context1 = context;
            // The tracking helper is called before and after getBroadcast with the same context,
            // request code, intent and flag.
            PushAutoTrackHelper.hookIntentGetBroadcast(context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The id doubles as the request code. With FLAG_UPDATE_CURRENT, scheduling the same id
            // again reuses the matching PendingIntent and updates its extras, so the new alarm
            // replaces the old one in AlarmManager.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // triggerAtMillis is an offset from now, not an absolute time. For example, 5000 at
            // wall time T gives a first trigger at T + 5000.
            long inexactAfterTime = System.currentTimeMillis() + triggerAtMillis;
            // The alarm calls below are always made with RTC_WAKEUP. This type is only kept in the
            // entry's repeatMode field.
            int type = windowRange ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later this sets a single exact alarm. Repetition then depends on
                // the receiver re-arming it with the stored interval each time it fires.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, inexactAfterTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 to 22, intervalMillis is passed as the delivery window length after
                // the start time, so the alarm fires once somewhere in that window.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, inexactAfterTime, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, inexactAfterTime, intervalMillis, pendingIntent);
            }
            // The entry is stored only if every call above succeeded. Any exception is printed and
            // swallowed, leaving the id unscheduled, and put replaces any earlier entry for the
            // same id.
            entries.put(id, new AlarmEntry(pendingIntent, alarmCallback, true, type, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules a single alarm triggerMillis from now. Unlike scheduleRepeating, the windowRange
     * flag here does choose RTC_WAKEUP or RTC for the actual alarm.
     */
    public void scheduleOnce(int id, long triggerMillis, boolean windowRange, AlarmCallback alarmCallback) {
        long startTime = System.currentTimeMillis();
        //判断alarmCallBack
        if (alarmCallback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            //以下是对某时刻点的定时处理
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            Context context1 = context;
            PushAutoTrackHelper.hookIntentGetBroadcast(context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context1, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long after = System.currentTimeMillis() + triggerMillis;
            int type = windowRange ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, after, pendingIntent);
            // Marked non-repeating with zero mode and interval, so the receiver removes the entry
            // when it fires.
            entries.put(id, new AlarmEntry(pendingIntent, alarmCallback, false, 0, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param id 判断有没有对应id对应的PendingIntent
     */
    public boolean isScheduled(int id) {
        long startTime = System.currentTimeMillis();
        // Reflects only this instance's map. One-shot ids drop out once fired or cancelled;
        // repeating ids stay until cancel is called.
        boolean scheduled = entries.get(id) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }

    /**
     * Unknown ids are a no-op. A known id is cancelled in AlarmManager and then removed from the
     * map.
     */
    public void cancel(int id) {
        long startTime = System.currentTimeMillis();
        //取消任务，并移除
        AlarmEntry alarmEntry = entries.get(id);
        if (alarmEntry != null) {
            alarmManager.cancel(alarmEntry.pendingIntent);
            entries.remove(id);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels every stored PendingIntent but leaves the map entries in place, so isScheduled still
     * returns true for these ids afterward.
     */
    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < entries.size(); i++) {
            AlarmEntry alarmEntry = entries.valueAt(i);
            alarmManager.cancel(alarmEntry.pendingIntent);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives this scheduler's broadcasts. It is created only by the enclosing constructor
     * through the private constructor below.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // The action is compared with equals on the scheduler's string, so a null intent
            // action simply fails the match.
            if (getAction(AlarmScheduler.this).equals(action)) {
                // If the extra is absent, the id falls back to INVALID_ID, and the lookup below
                // finds nothing unless an entry was stored under -1.
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                //找到对应定时任务，一次性的移除，重复的重新设定，然后执行回调
                AlarmEntry alarmEntry = (AlarmEntry) getEntries(AlarmScheduler.this).get(id);
                if (alarmEntry != null) {
                    // One-shot entries are removed before the callback runs. The callback can
                    // therefore schedule the same id again without its new entry being removed.
                    if (!alarmEntry.repeating) {
                        getEntries(AlarmScheduler.this).remove(id);
                    } else {
                        try {
                            // Only API 23 and later re-arm here, at now plus the stored interval;
                            // on older levels nothing is set again. Any error while re-arming is
                            // swallowed so that the callback still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmEntry.interval, alarmEntry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }

                    }
                    //执行回调
                    alarmEntry.callback.onAlarm(id);
                }

            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196464L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private AlarmReceiver() {
        }
    }

    /**
     * Called with the id of the alarm that fired.
     */
    public interface AlarmCallback {
        void onAlarm(int id);
    }

    /**
     * Bookkeeping for one scheduled id: the PendingIntent needed to cancel it, the callback to
     * run, and, for repeating alarms, the alarm type and the interval the receiver re-arms with.
     */
    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        public boolean repeating;
        public int repeatMode;
        public long interval;

        public AlarmEntry(PendingIntent pendingIntent, AlarmCallback alarmCallback, boolean repeating, int repeatMode, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = alarmCallback;
            this.repeating = repeating;
            this.repeatMode = repeatMode;
            this.interval = interval;
        }
    }
}
