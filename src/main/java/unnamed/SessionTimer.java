/*
 * Times a session against timeoutMillis on the elapsed-realtime clock, where a startTime of 0
 * means not started. Once that time has strictly passed, checkTimeout turns enabled off and clears
 * the start.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 会话计时器
 */
public class SessionTimer {
    private long startTime; // 会话开始时间
    public long timeoutMillis = 30 * 60 * 1000; // 会话超时时间
    public boolean enabled; // 是否开启会话超时

    // 重置
    public void reset() {
        startTime = 0L;
    }

    public long getStartTime() {
        return startTime;
    }

    // 开始计时
    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    // 判断是否超时
    public boolean isExpired() {
        return startTime > 0 && SystemClock.elapsedRealtime() - startTime > timeoutMillis;
    }

    public void checkTimeout() {
        if (!enabled) {
            return;
        }
        if (isExpired()) {
            enabled = false;
            reset();
        }
    }
}
