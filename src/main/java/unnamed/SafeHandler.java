/*
 * Wraps another Handler and forwards each message to its handleMessage, printing and swallowing
 * any Exception it throws so the exception never leaves this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {

    private Handler target;

    public SafeHandler(Handler handler){
        this.target=handler;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
