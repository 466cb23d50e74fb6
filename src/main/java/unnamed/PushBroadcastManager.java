/*
 * Listens for one broadcast action and turns a string extra into callbacks. One value fires
 * onPrimaryEvent at most once per 500 ms, and another fires onSecondaryEvent every time. The owner
 * builds the manager with a context, sets a ReceiverCallback, calls register to attach the
 * receiver with its filter, and later calls unregister. Both register and unregister do nothing
 * when the context is null. The action, the extra key and the compared values all come from
 * StringDecoder.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PushBroadcastManager {
    private static final String ACTION_PUSH = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String EXTRA_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private static final String EXTRA_VALUE = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    private Context context;
    private IntentFilter filter = null;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Elapsed-realtime of the last primary event that passed the throttle; -1 means none has
        // passed yet, so the first one always passes.
        private long lastTime = -1L;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reported to the analytics helper before any filtering, including intents that are
            // then ignored.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equals(action)) {
                String stringExtra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty extra ends handling without any callback.
                if (TextUtils.isEmpty(stringExtra)) {
                    return;
                }
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stringExtra)) {
                    // ignore repeats that arrive within 500 ms of the last handled one
                    if (lastTime != -1 && SystemClock.elapsedRealtime() - lastTime < 500) {
                        return;
                    }
                    if (PushBroadcastManager.this.listener != null) {
                        PushBroadcastManager.this.listener.onPrimaryEvent();
                    }
                    // Set even when no listener is present, so the throttle still applies; for
                    // example, events at 0, 300 and 600 ms fire only at 0 and 600.
                    lastTime = SystemClock.elapsedRealtime();
                } else {
                    // Secondary events have no throttle.
                    if (stringExtra.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (PushBroadcastManager.this.listener != null) {
                            PushBroadcastManager.this.listener.onSecondaryEvent();
                        }

                    }
                }
            }

        }
    };

    public PushBroadcastManager(Context context) {
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    public interface ReceiverCallback {
        void onSecondaryEvent();

        void onPrimaryEvent();
    }

    private ReceiverCallback listener;

    public void setListener(ReceiverCallback listener) {
        this.listener = listener;
    }

    //注销，销毁资源，
    public void unregister() {
        if (this.context != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});

            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Android throws IllegalArgumentException if this receiver is not registered, so pair
            // each call with an earlier register.
            context.unregisterReceiver(receiver);

        }
    }

    //注册广播接受者
    public void register() {
        if (this.context != null) {
            StringDecoder.decode(
                    new byte[]{}, new byte[]{});

            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});

            this.context.registerReceiver(receiver, filter);
        }

    }

    /**
     * Static accessor for the callback; returns null until setListener is called.
     */
    public static ReceiverCallback getListener(PushBroadcastManager manager) {
        return manager.listener;
    }
}
