/*
 * Static logging facade: every call is forwarded to one shared printer, which is a
 * DefaultLogPrinter until setPrinter replaces it with a wrapped custom printer. Tag and adapter
 * calls act on whichever printer is current when they run, so they should come after any
 * setPrinter call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger6 {
    /**
     * Priority values 2 to 7, the same numbers android.util.Log uses for VERBOSE through ASSERT;
     * logRaw hands its priority to the printer unchanged.
     */
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_ASSERT = 7;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_ERROR = 6;


    /**
     * Must stay non-null, because every static method dereferences it without a check.
     */
    @NonNull
    private static Logger2 printer = new DefaultLogPrinter();

    private Logger6() {
    }

    public static void logDebug(@NonNull String message, @Nullable Object... args) {
        printer.logDebug(message, args);
    }

    /**
     * It is used to provide a custom log printer for Logger6
     */
    public static void setPrinter(@NonNull Logger2 customPrinter) {
        // The custom printer is wrapped by LogWrapper before it is stored, and earlier setTag and
        // addAdapter calls went to the previous printer object.
        printer = LogWrapper.wrap(customPrinter);
    }

    /**
     * Get a logger logger with unique tag
     */
    public static Logger2 withTag(@Nullable String tag) {
        return printer.withTag(tag);
    }

    public static void logError(@NonNull String message, @Nullable Object... args) {
        // Same path as logThrowable, with a null throwable, so errors with and without a throwable
        // share one printer method.
        printer.errorWithThrowable(null, message, args);
    }

    public static void setTag(@Nullable String tag) {
        printer.setTag(tag);
    }

    public static void clearAdapters() {
        printer.clearAdapters();
    }

    public static void logThrowable(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        printer.errorWithThrowable(throwable, message, args);
    }

    public static void logInfo(@NonNull String message, @Nullable Object... args) {
        printer.logInfo(message, args);
    }

    public static void logWarn(@NonNull String message, @Nullable Object... args) {
        printer.logWarn(message, args);
    }

    public static void logVerbose(@NonNull String message, @Nullable Object... args) {
        printer.logVerbose(message, args);
    }

    public static void logRaw(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable subThrowable) {
        // Tag, message and throwable are passed as given, with no format arguments involved.
        printer.logWithLevel(priority, tag, message, subThrowable);
    }

    public static void logObject(@Nullable Object obj) {
        printer.logObject(obj);
    }

    public static void logTrace(@Nullable String message) {
        printer.logTrace(message);
    }

    /**
     * It is used to provide a log message adapter for Logger6
     */
    public static void addAdapter(@NonNull Logger5 adapter) {
        // The adapter is wrapped with LogWrapper and then attached to the printer that is current
        // at this moment.
        printer.addAdapter(LogWrapper.wrap(adapter));
    }

    public static void logAssert(@NonNull String message, @Nullable Object... args) {
        printer.logAssert(message, args);
    }
}
