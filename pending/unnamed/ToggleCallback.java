/*
 * Dispatcher callback for one AdSettings object: onResult records the outcome in allowedOverride,
 * then posts an ApplyStateTask carrying the same boolean to the main thread.
 */
package unnamed;

public class ToggleCallback implements Dispatcher.Callback2 {
    public final AppConfigManager manager;
    public final AdSettings adSettings;

    public ToggleCallback(AppConfigManager manager, AdSettings adSettings) {
        this.manager = manager;
        this.adSettings = adSettings;
    }

    @Override
    public void onResult(boolean success) {
        long startTime = System.currentTimeMillis();
        // The flag is written before posting, so it is already set by the time the posted task
        // runs.
        this.adSettings.allowedOverride = success;
        ThreadUtils2.postToMainThread(new ApplyStateTask(this, success));
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1712487196453L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
