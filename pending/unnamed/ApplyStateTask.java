/*
 * Main-thread step of the toggle flow: ToggleCallback builds this task with the dispatcher's
 * answer, and run hands that answer, with the callback's manager and settings, to
 * AppConfigManager.applyResult.
 */
package unnamed;

public class ApplyStateTask implements Runnable {
    public final ToggleCallback toggleCallback;
    public final boolean value;

    public ApplyStateTask(ToggleCallback callback, boolean value) {
        this.toggleCallback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        ToggleCallback callback = this.toggleCallback;
        AppConfigManager.applyResult(callback.manager, callback.adSettings, this.value);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        // Elapsed milliseconds are printed only when they exceed this constant.
        if (timeCost > 1712487196453L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
