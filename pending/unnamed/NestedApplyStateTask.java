/*
 * Main-thread step of the dispatcher path: it forwards the handler's manager, the info and the
 * dispatcher's boolean to AppConfigManager.handleConfigStatic, the same call finishRequest makes
 * with null when no dispatcher is set.
 */
package unnamed;

public class NestedApplyStateTask implements Runnable {
    public final NestedToggleCallback toggleCallback;
    public final boolean value;

    public NestedApplyStateTask(NestedToggleCallback callback, boolean value) {
        this.toggleCallback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        NestedToggleCallback callback = this.toggleCallback;
        AppConfigManager.handleConfigStatic(callback.handler.manager, callback.info, this.value);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        // Elapsed milliseconds are printed only above this constant.
        if (timeCost > 1712487196454L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
