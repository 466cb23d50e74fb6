/*
 * Records SystemClock.elapsedRealtime() readings into separate fields through no-argument setters
 * and derives spans between fixed pairs of those fields, plus a primary-or-fallback choice
 * measured from baseTime. Every method also times its own body with System.currentTimeMillis() and
 * prints that duration, followed by a StringDecoder.decode result, when it exceeds MAX_DUR.
 * Callers must set both marks of a pair, the later one last, before asking for its span. Each span
 * subtracts the earlier field from the later, and Math.max turns any negative result, including
 * one from a field still at 0, into 0.
 */
package unnamed;

import android.os.SystemClock;

public class TimingTracker {
    // Elapsed-time threshold above which a method's own duration is printed.
    private static final long MAX_DUR = 1712487196943L;

    /**
     * Each of these fields stays 0 until its setter runs. elapsedRealtime counts from boot and
     * keeps counting through deep sleep, so differences between these fields are unaffected by
     * wall-clock changes.
     */
    private long startTime;
    private long pauseTime;
    private long resumeTime;
    private long suspendTime;
    private long readyTime;
    private long lapTime;
    private long doneTime;
    private long finishTime;
    private long stopTime;
    private long eventTime;
    private long markTime;
    private long startMark;
    private long primaryTime;
    private long fallbackTime;
    private long baseTime;
    /**
     * offsetMs is the only field filled from a caller-supplied value rather than a clock reading;
     * setOffsetMs stores it unchanged and getOffsetMs returns it as is.
     */
    private long offsetMs;
    private long lastStart;
    private long lastEnd;
    private long reservedTime;

    /**
     * baseTime is the reference point for computeLapSpan; calling this after both setPrimaryTime
     * and setFallbackTime makes both differences non-positive, so computeLapSpan returns 0.
     */
    public void setBaseTime() {
        long start = System.currentTimeMillis();
        baseTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        // Wall-clock duration of the single assignment above. The same before-and-after pattern
        // wraps the work of every method here, and the print fires only when dur is strictly
        // greater than MAX_DUR.
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setPauseTime() {
        long start = System.currentTimeMillis();
        pauseTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computeStartSpan() {
        long start = System.currentTimeMillis();
        // Pairs setStartTime with setFinishTime: startTime 1000 and finishTime 1450 give 450,
        // while a finishTime still at 0 gives -1000, which is clamped to 0.
        long r = Math.max(0, this.finishTime - this.startTime);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setStartTime() {
        long start = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setResumeTime() {
        long start = System.currentTimeMillis();
        resumeTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setSuspendTime() {
        long start = System.currentTimeMillis();
        suspendTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setDoneTime() {
        long start = System.currentTimeMillis();
        doneTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setEventTime() {
        long start = System.currentTimeMillis();
        eventTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computeResumeSpan() {
        long start = System.currentTimeMillis();
        // Subtracts suspendTime from pauseTime, so setSuspendTime must run before setPauseTime for
        // a positive result; the reverse order yields 0.
        long r = Math.max(0, this.pauseTime - this.suspendTime);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public long computeReadySpan() {
        long start = System.currentTimeMillis();
        // eventTime minus lapTime, so this runs from setLapTime to setEventTime.
        long r = Math.max(0, this.eventTime - this.lapTime);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setFinishTime() {
        long start = System.currentTimeMillis();
        finishTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setLastEnd() {
        long start = System.currentTimeMillis();
        lastEnd = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setOffsetMs(long offsetMs) {
        long start = System.currentTimeMillis();
        this.offsetMs = offsetMs;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setMarkTime() {
        long start = System.currentTimeMillis();
        markTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Returns the raw elapsedRealtime reading rather than a span, and 0 if setBaseTime has not
     * been called.
     */
    public long getBaseTime() {
        long start = System.currentTimeMillis();
        long r = this.baseTime;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public long computeStopSpan() {
        long start = System.currentTimeMillis();
        // Span from setStartMark to setStopTime: startMark 5000 and stopTime 5120 give 120.
        long r = Math.max(0, this.stopTime - this.startMark);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setFallbackTime() {
        long start = System.currentTimeMillis();
        fallbackTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computeMarkSpan() {
        long start = System.currentTimeMillis();
        // Runs from setReadyTime to setMarkTime, clamped at 0.
        long r = Math.max(0, this.markTime - this.readyTime);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setLastStart() {
        long start = System.currentTimeMillis();
        lastStart = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setPrimaryTime() {
        long start = System.currentTimeMillis();
        primaryTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void setStartMark() {
        long start = System.currentTimeMillis();
        startMark = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computeDoneSpan() {
        long start = System.currentTimeMillis();
        // Runs from setDoneTime to setLastEnd; if setLastEnd ran before setDoneTime, the
        // difference is negative and 0 is returned.
        long r = Math.max(0, this.lastEnd - this.doneTime);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setReadyTime() {
        long start = System.currentTimeMillis();
        readyTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computeLapSpan() {
        long start = System.currentTimeMillis();
        // When lap is not positive, for example because primaryTime is still 0, the span switches
        // to fallbackTime minus baseTime. With baseTime 2000 and primaryTime 0, lap is -2000, so a
        // fallbackTime of 2600 yields 600. With primaryTime 2300 the result is 300 whatever
        // fallbackTime holds. If neither mark is later than baseTime, the result is 0.
        long lap = this.primaryTime - this.baseTime;
        long r = Math.max(0, lap <= 0 ? (this.fallbackTime - this.baseTime) : lap);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public long getOffsetMs() {
        long start = System.currentTimeMillis();
        long r = this.offsetMs;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public long getPrimaryOrFallbackTime() {
        long start = System.currentTimeMillis();
        // Chooses by whether primaryTime is nonzero, not by comparing it with baseTime as
        // computeLapSpan does, so the two can pick different marks. A nonzero primaryTime earlier
        // than baseTime is still returned here, while computeLapSpan switches to fallbackTime.
        long r = this.primaryTime != 0 ? this.primaryTime : this.fallbackTime;
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setLapTime() {
        long start = System.currentTimeMillis();
        lapTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public long computePauseSpan() {
        long start = System.currentTimeMillis();
        // Span from setLastStart to setResumeTime, clamped to 0.
        long r = Math.max(0, this.resumeTime - this.lastStart);
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

    public void setStopTime() {
        long start = System.currentTimeMillis();
        stopTime = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        long dur = end - start;
        if (dur > MAX_DUR) { System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
