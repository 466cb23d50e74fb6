/*
 * Lives in ANRError's package so it can reach that class's factories and offer them to callers
 * elsewhere. Each method passes its arguments on unchanged and returns the result.
 */
package com.github.anrwatchdog;

/**
 * Opens the library's package-private ANRError factories to the app's own watchdog (unnamed.AnrWatchdog).
 */
public final class ANRErrorFactory {
    private ANRErrorFactory() {
    }

    public static ANRError New(long duration, String prefix, boolean logThreadsWithoutStackTrace) {
        return ANRError.New(duration, prefix, logThreadsWithoutStackTrace);
    }

    public static ANRError NewMainOnly(long duration) {
        return ANRError.NewMainOnly(duration);
    }
}
