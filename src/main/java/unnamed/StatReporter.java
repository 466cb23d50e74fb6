/*
 * Sends a batch of Stat records through a RequestCallbacks sender as one JSON payload built by
 * StatUtils. The reporter's creation time, taken from the monotonic since-boot clock, goes into
 * every payload, so all reports from one instance share that timestamp. A null or empty list, or a
 * null payload, ends the call without sending.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {
    private final RequestCallbacks sender;
    private final long createdAt;

    public StatReporter(RequestCallbacks apiSender) {
        this.sender = apiSender;
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and is unaffected
        // by wall-clock changes.
        this.createdAt = SystemClock.elapsedRealtime();
    }

    public void reportStats(List<Stat> statList) {
        long startTime = System.currentTimeMillis();
        // Returns before building a payload, so the sender is never called when there is nothing
        // to report.
        if (statList == null || statList.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196623L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonBody = StatUtils.buildStatsPayload(statList, createdAt);
        // A null payload from buildStatsPayload is dropped without any send.
        if (jsonBody == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196623L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sender.send(jsonBody);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196623L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
