/*
 * Forwards each message it receives to another Handler's handleMessage on the thread of this
 * handler's own looper. Any Exception the target throws is printed and then swallowed. The
 * no-argument super() binds the handler to the constructing thread's Looper, so construction needs
 * a thread that has one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {
    /**
     * If target is null, the resulting NullPointerException is caught below as an Exception and
     * printed, not rethrown.
     */
    private Handler target;

    public ForwardingHandler(Handler target) {
        super();
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        try {
            // Calls handleMessage directly rather than posting to the target, so the target's own
            // looper and queue are bypassed.
            target.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196963L) {
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
