/*
 * Receives the dispatcher's verdict for one AdInfo5. onResult stores it in the info's applied flag
 * first, then posts a NestedApplyStateTask so handling continues on the main thread, where the
 * task reads the same handler and info.
 */
package unnamed;

public class NestedToggleCallback implements Dispatcher.Callback2 {
    public final ConfigResponseHandler handler;
    public final AdInfo5 info;

    public NestedToggleCallback(ConfigResponseHandler handler, AdInfo5 info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void onResult(boolean success) {
        long startTime = System.currentTimeMillis();
        this.info.applied = success;
        ThreadUtils2.postToMainThread(new NestedApplyStateTask(this, success));
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487196454L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
