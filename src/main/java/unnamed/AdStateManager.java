/*
 * While the reward flag is set, runWhenReady parks each task by position instead of posting it to
 * the main thread, and a later task for the same position replaces the earlier one. Clearing the
 * flag posts every parked task; updateAdState posts one position's task early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad state that the positions' ad delegates share: while a reward video plays (setRewardFlag), a
 * position's load or preload waits (the latest one of each position) and runs once the video ends or
 * once the position's own ad answers (updateAdState).
 */
public class AdStateManager {
    private static final AdStateManager instance = new AdStateManager();
    private final Map<String, Runnable> waiting = new LinkedHashMap<>();
    private boolean rewardPlaying;

    private AdStateManager() {}

    public static AdStateManager getInstance() {
        return instance;
    }

    public void runWhenReady(String position, Runnable task) {
        synchronized (this) {
            if (rewardPlaying) {
                waiting.put(position, task);
                return;
            }
        }
        // Posted outside the lock, so no task runs while the monitor is held.
        MainThreadRunner.runOnMainThread(task, false);
    }

    /** The position's ad loaded or failed: what waited for it runs now. */
    public void updateAdState(String position) {
        Runnable task;
        synchronized (this) {
            task = waiting.remove(position);
        }
        // Runs even while the reward flag is still set.
        if (task != null) MainThreadRunner.runOnMainThread(task, false);
    }

    public void setRewardFlag(boolean playing) {
        List<Runnable> tasks;
        synchronized (this) {
            rewardPlaying = playing;
            if (playing) return;
            // Copied and cleared under the lock, then posted outside it; tasks run in the order in
            // which their positions were first parked.
            tasks = new ArrayList<>(waiting.values());
            waiting.clear();
        }
        for (Runnable task : tasks) MainThreadRunner.runOnMainThread(task, false);
    }
}
