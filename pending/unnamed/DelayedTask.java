/*
 * Timer task that, when fired, hands its stored path and tag to TaskExecutor.execute.
 */
package unnamed;

import java.util.TimerTask;

public class DelayedTask extends TimerTask {
    public final String path;
    public final String tag;

    public DelayedTask(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    @Override
    public void run() {
        TaskExecutor.execute(this.path, this.tag);
    }
}
