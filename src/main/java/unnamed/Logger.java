/*
 * Provides static logging helpers over android.util.Log, all gated by one static enabled flag that
 * setEnabled flips. The short one-argument methods pass a fixed tag to the tagged methods. The
 * tagged methods that produce output build their tag in buildTag, which appends the caller's file
 * name and line number found by findCallerElement walking the current stack. Two error helpers
 * also show the message as a toast through ToastUtils3 when enabled, before logging it. The
 * verbose, warning and info paths end in methods that call no logging API, so they produce no
 * output whatever the flag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger {

    /**
     * Starts false, so no Logcat lines, stack traces or toasts appear until setEnabled(true) is
     * called.
     */
    private static boolean enabled;

    /**
     * Throws even when reached through reflection, so the class can only be used through its
     * static methods.
     */
    private Logger() {
        throw new RuntimeException(Logger.class.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Follows logThrowable's rules: nothing when disabled, otherwise either the message or a
     * printed stack trace.
     */
    public static void logError(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        logThrowable(StringDecoder.decode(new byte[] {}, new byte[] {}), throwable);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Ends in logWarningThrowable, which writes nothing, so this call has no visible effect.
     */
    public static void logWarning(Throwable throwable) {
        long startTime = System.currentTimeMillis();
        logWarningThrowable(StringDecoder.decode(new byte[] {}, new byte[] {}), throwable);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The toast and the Logcat line both need enabled, and logErrorWithTag checks the flag a
     * second time on its own; the toast is built from AdSdkManager.getApplication().
     */
    public static void logErrorAndPersist(String message) {
        long startTime = System.currentTimeMillis();
        if (enabled)
            ToastUtils3.showToast(AdSdkManager.getApplication(), message);

        logErrorWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Same error-level path as logErrorAndPersist, without the toast.
     */
    public static void logErrorMessage(String message) {
        long startTime = System.currentTimeMillis();
        logErrorWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Ends in logTrace, which writes nothing.
     */
    public static void logVerbose(String message) {
        long startTime = System.currentTimeMillis();
        logTrace(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // Returns the first stack frame that follows this class's own frames, i.e. the caller
    @Nullable
    private static StackTraceElement findCallerElement() {
        long startTime = System.currentTimeMillis();
        // On a typical stack the first frames belong to the thread and stack-walking calls, then
        // this class's frames, then the code that called the logger.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String loggerName = Logger.class.getName();
        // Starts false, so any frames above the first Logger frame are skipped even though they
        // are not Logger frames.
        boolean previousWasLogger = false;

        StackTraceElement[] elements = stackTrace;
        int count = stackTrace.length;

        // Example: [Thread.getStackTrace, Logger.findCallerElement, Logger.buildTag,
        // Logger.logDebugWithTag, Logger.logDebug, Main.onCreate] yields Main.onCreate, the first
        // non-Logger frame after a Logger frame, whatever the number of wrapper levels.
        for (int i = 0; i < count; ++i) {
            StackTraceElement element = elements[i];
            boolean isLogger = element.getClassName().equals(loggerName);
            // Matching is by exact class name, so frames of a nested or other helper class count
            // as the caller.
            if (previousWasLogger && !isLogger) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487201786L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

                return element;
            }

            previousWasLogger = isLogger;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Reached only when no non-Logger frame follows a Logger frame; buildTag then leaves out
        // the location part.
        return null;
    }

    /**
     * Debug output, gated by enabled inside logDebugWithTag.
     */
    public static void logDebug(String message) {
        long startTime = System.currentTimeMillis();
        logDebugWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reads the clock only; neither tag nor message reaches Log.
     */
    public static void logTrace(String tag, String message) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static void logThrowable(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        // Disabled: nothing is printed and the throwable is not inspected.
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        } else {
            Throwable error = throwable;
            // A null throwable throws here. With a null or empty message the whole stack trace
            // goes to printStackTrace; otherwise only the message is logged, with no stack.
            if (TextUtils.isEmpty(throwable.getMessage()))
                error.printStackTrace();
            else
                Log.e(buildTag(tag), error.getMessage());

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Process-wide switch: it affects every later call from any thread.
     */
    public static void setEnabled(boolean value) {
        long startTime = System.currentTimeMillis();
        enabled = value;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static void logErrorWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        } else {
            // The tag is rebuilt on every call, so each enabled call walks the stack once.
            Log.e(buildTag(tag), message);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads the clock only; the throwable is never logged.
     */
    public static void logWarningThrowable(String tag, Throwable throwable) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return result;
    }

    /**
     * Only the level (Log.d) differs from logErrorWithTag.
     */
    public static void logDebugWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        } else {
            Log.d(buildTag(tag), message);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads the clock only; nothing is logged.
     */
    public static void logInfoWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @NonNull
    private static String buildTag(@Nullable String userTag) {
        long startTime = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();
        if (userTag != null && userTag.length() != 0) {
            if (!userTag.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            sb.append(userTag);
        } else {
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // Called inside buildTag so the Logger frames are still on the stack; the lookup depends
        // on class name, not on depth.
        StackTraceElement caller = findCallerElement();
        if (caller != null) {
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sb.append(caller.getFileName());
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Line numbers can be negative when the frame has no line information.
            sb.append(String.valueOf(caller.getLineNumber()));
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return sb.toString();
    }

    /**
     * Same as logErrorAndPersist, except the caller supplies the tag.
     */
    public static void logErrorDetailed(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (enabled)
            ToastUtils3.showToast(AdSdkManager.getApplication(), message);

        logErrorWithTag(tag, message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Ends in logInfoWithTag, which writes nothing.
     */
    public static void logInfo(String message) {
        long startTime = System.currentTimeMillis();
        logInfoWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201786L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
