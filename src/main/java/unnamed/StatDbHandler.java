/*
 * Buffers statistics records in a Room database and uploads them in batches, doing all database
 * work on one Handler that uses this object as its callback. The public enqueue and schedule
 * methods only post coded messages. handleMessage runs them through processMessage on the
 * handler's thread. A batch message counts pending rows and, when the count reaches the requested
 * threshold and uploads are not blocked, runs call() inside a Room transaction. call() loads
 * pending stats and marks them, and the result goes to StatReporter. A locked database sends the
 * message back through retryMessage, with its payload wrapped in HandlerMessage.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Serves as the Handler.Callback that dispatches queued work and as the Callable that Room runs
 * inside a transaction for a batch upload.
 */
public final class StatDbHandler implements Handler.Callback, Callable {

    /**
     * Message codes for the handler; processMessage switches on them, and any other code does
     * nothing.
     */
    private static final int MSG_INIT = 101;
    private static final int MSG_JSON = 102;
    private static final int MSG_BATCH = 103;
    private static final int MSG_STAT = 104;

    /**
     * Receives each batch of stats that was loaded and marked inside the transaction.
     */
    private final StatReporter writer;
    /**
     * May be null; processMessage checks for that before notifying it.
     */
    private final StateListener callback;
    private final Handler handler;
    /**
     * Volatile flag that is set only after the tracker's runnable was actually replaced, so a
     * failed or skipped hook is tried again on the next message.
     */
    private volatile boolean hookInstalled = false;

    public StatDbHandler(RequestCallbacks requestCallbacks, StateListener listener) {
        writer = new StatReporter(requestCallbacks);
        callback = listener;
        // Passing this as the callback routes every message posted below to handleMessage.
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    private void processMessage(Message message) {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = message.obj;
        // Each case takes its payload from message.obj, which is either the raw object or, after a
        // retry, a HandlerMessage holding it.
        switch (message.what) {
            case MSG_INIT:
                // Calls resetUploading and then deleteUploaded on the DAO, in that order.
                StatDatabaseHolder.getStatDao().resetUploading();
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_JSON: {
                // Unwraps a retried message so the same cast works for a first attempt and for a
                // re-sent one.
                JSONObject jSONObject = obj instanceof HandlerMessage ? (JSONObject) ((HandlerMessage) obj).payload : (JSONObject) obj;
                List list = StatUtils.parseStats(jSONObject);
                // Inserts only when parsing gave at least one stat; a null or empty list is
                // ignored.
                if (!(list == null || list.isEmpty())) {
                    StatDatabaseHolder.getStatDao().insertAll(list);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                    break;
                }
                break;
            }
            case MSG_BATCH: {
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This value is the threshold of pending rows needed before an upload starts;
                // flushNow passes 0.
                int intValue = obj instanceof HandlerMessage ? (Integer) ((HandlerMessage) obj).payload : (Integer) obj;
                int count = 0;
                try {
                    // If counting fails, count stays 0, so neither the listener nor an upload is
                    // triggered.
                    count = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception e) {
                    LogHelper2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                StateListener stateListener = callback;
                // The listener is told state 2 whenever at least one stat is pending, even if the
                // threshold is not met.
                if (!(stateListener == null || count == 0)) {
                    stateListener.onStateChanged(2);
                }
                // Example: with 30 rows pending, scheduleBatch(50) only notifies the listener,
                // while flushNow (threshold 0) uploads all 30.
                if (count != 0 && count >= intValue) {
                    if (ModuleRegistry2.get(SdkConfig2.class).isUploadBlocked()) {
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    } else {
                        try {
                            // Room runs call() inside a single transaction, so the loaded stats
                            // are marked as uploading within that same transaction.
                            List stats = (List) StatDatabaseHolder.getDatabase().runInTransaction(this);
                            // Reached only if the transaction returned without throwing; on
                            // SQLiteFullException nothing is reported.
                            this.writer.reportStats(stats);
                            StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                            break;
                        } catch (SQLiteFullException e2) {
                            e2.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            }
            case MSG_STAT: {
                Stat stat = obj instanceof HandlerMessage ? (Stat) ((HandlerMessage) obj).payload : (Stat) obj;
                try {
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e3) {
                    e3.printStackTrace();
                }
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // On a locked database the message is wrapped once and re-sent with a delay.
    private void retryMessage(Message message, SQLiteDatabaseLockedException sQLiteDatabaseLockedException) {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = message.obj;
        if (obj instanceof HandlerMessage) {
            HandlerMessage handlerMessage = (HandlerMessage) obj;
            // A message that was already wrapped with retryCount 1 ends the open transaction and
            // is re-sent after 5000 ms; any other count rethrows the lock exception to the caller.
            if (handlerMessage.retryCount == 1) {
                StatDatabaseHolder.getDatabase().endTransaction();
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(message, 5000L);
            } else {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712487196623L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw sQLiteDatabaseLockedException;
            }
        } else {
            // On the first lock failure, the original payload is kept in a new wrapper so
            // processMessage can unwrap it, and the message is re-sent after 3000 ms.
            HandlerMessage handlerMessage2 = new HandlerMessage();
            handlerMessage2.retryCount = 1;
            handlerMessage2.payload = obj;
            message.obj = handlerMessage2;
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 3000L);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps the tracker's runnable field via reflection so its exceptions are logged instead of thrown.
    private void hookInvalidationTracker() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns early once the hook is in place, since wrapping again would nest another
        // wrapper.
        if (hookInstalled) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196623L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        try {
            InvalidationTracker invalidationTracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            // The field is located by a name that is decoded at run time and made accessible,
            // because it is not public API.
            Field declaredField = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Runnable runnable = (Runnable) declaredField.get(invalidationTracker);
            // A null runnable means there is nothing to wrap, and hookInstalled stays false.
            if (runnable != null) {
                // The replacement calls the original runnable and logs any Exception from it, so
                // the exception does not propagate.
                declaredField.set(invalidationTracker, new Runnable() {

                    @Override
                    public void run() {
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            LogHelper2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712487196623L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                hookInstalled = true;
            }
        } catch (Exception e) {
            LogHelper2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        List loadStats = loadStats();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadStats;
    }

    @Override
    public boolean handleMessage(Message message) {
        long currentTimeMillis = System.currentTimeMillis();
        // With a null message nothing is processed and the hook is not attempted.
        if (message == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196623L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The hook is checked before every message, so it is installed lazily on the handler
        // thread.
        hookInvalidationTracker();
        try {
            processMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is sent because Looper recycles the original message once handleMessage
            // returns.
            retryMessage(Message.obtain(message), e);
        } catch (SQLiteFullException sQLiteFullException) {
            sQLiteFullException.printStackTrace();
        } catch (SQLiteDiskIOException sQLiteDiskIOException) {
            sQLiteDiskIOException.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - currentTimeMillis;
        if (l2 > 1712487196623L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage also see the message, as
        // Handler.Callback defines.
        return false;
    }

    public void scheduleInit() {
        long currentTimeMillis = System.currentTimeMillis();
        Message obtainMessage = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(obtainMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Device information is attached on the calling thread, before the message is posted.
        Message obtainMessage = handler.obtainMessage(MSG_JSON, DeviceInfoHelper2.attachDeviceInfo(jSONObject, SdkCore.getApplication()));
        handler.sendMessage(obtainMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueueStat(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The Stat is built on the calling thread; only the insert runs on the handler.
        Message obtainMessage = handler.obtainMessage(MSG_STAT, StatUtils.createStat(str, jSONObject));
        handler.sendMessage(obtainMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleBatch(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        Message obtainMessage = handler.obtainMessage(MSG_BATCH, Integer.valueOf(i));
        handler.sendMessage(obtainMessage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushNow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Threshold 0 means any nonzero pending count triggers an upload.
        scheduleBatch(0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Stat> loadStats() throws Exception {
        List<Stat> arrayList;
        long currentTimeMillis = System.currentTimeMillis();
        // deleteUploaded runs before the pending rows are read.
        StatDatabaseHolder.getStatDao().deleteUploaded();
        try {
            arrayList = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception e) {
            // A failed read is logged and treated as an empty list, so nothing is marked and an
            // empty list is returned.
            arrayList = new ArrayList<>();
            LogHelper2.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> arrayList2 = new ArrayList<>();
        if (arrayList.isEmpty()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196623L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            // The session id of each loaded stat is collected and passed to markUploading in a
            // single call.
            arrayList2.add(((Stat) iterator.next()).sessionId);
        }
        StatDatabaseHolder.getStatDao().markUploading(arrayList2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196623L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Payload wrapper used by retryMessage; the private constructor means the handler code here
     * creates it.
     */
    public static class HandlerMessage {
        public Object payload;
        /**
         * Set to 1 when a message is first wrapped; retryMessage decides by this value whether to
         * re-send or rethrow.
         */
        public int retryCount;

        private HandlerMessage() {
        }
    }
}
