/*
 * Shows a permission tip activity half a second after scheduleTip, carrying the latest message,
 * and lets a newer request or cancelTip replace or withdraw it. A Handler on the main looper holds
 * the delayed message. When it fires, the inner TipHandler reads pendingMessage and starts
 * PermissionTipActivity from the application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipScheduler {

    /**
     * The only message code used; cancelTip removes only messages with this code.
     */
    private final int tipMessageWhat = 1;
    private Handler handler;
    private String pendingMessage;

    public PermissionTipScheduler() {
        this.handler = new TipHandler(Looper.getMainLooper());
    }

    /**
     * Static accessor the inner handler uses to read the message when it fires, so it sees the
     * latest value.
     */
    public static String getPendingMessage(PermissionTipScheduler scheduler) {
        long l1 = System.currentTimeMillis();
        String message = scheduler.pendingMessage;
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196534L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    public void cancelTip() {
        long l1 = System.currentTimeMillis();
        this.handler.removeMessages(tipMessageWhat);
        // Posted as sticky, so the close event stays stored for subscribers that register after it
        // is sent, not only those registered now.
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196534L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleTip(String message) {
        long l1 = System.currentTimeMillis();
        // Cancelling first means calls closer than 500 ms apart show only the last message.
        cancelTip();
        this.pendingMessage = message;
        Message emptyMsg = this.handler.obtainMessage(tipMessageWhat);
        this.handler.sendMessageDelayed(emptyMsg, 500);
        long l2 = System.currentTimeMillis() - l1;
        if (l2 > 1712487196534L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public class TipHandler extends Handler {

        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long l1 = System.currentTimeMillis();
            if (msg.what == tipMessageWhat) {
                Context context = SdkCore.getApplication();
                Intent intent = new Intent();
                // Required because the application context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        PermissionTipScheduler.getPendingMessage(PermissionTipScheduler.this));
                context.startActivity(intent);
            }
            long elapsed = System.currentTimeMillis() - l1;
            if (elapsed > 1712487196534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
