/*
 * Sends tagged messages to android.util.Log at warn, info, debug, verbose and error levels. Output
 * is gated by isLoggable, which asks LogConfigManager only while the static filterEnabled flag is
 * true and otherwise suppresses everything. Each logging path checks isLoggable, rewrites the tag
 * through prefixTag and drops null messages before logging; infoToFile, verbose, debugChunked and
 * debugLongMessage first split long messages into 4000-character pieces. info and error delegate
 * to infoToFile and errorToFile, which can also append a tag-and-message line through
 * FileUtils2.writeFileInBackground. Every method times itself and prints to standard output only
 * when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class LogHelper2 {
    /**
     * Decoded once at class load; prefixTag checks it so that a tag which already starts with it
     * is returned unchanged instead of being prefixed again.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Length of each piece emitted when a long message is split, and also the length above which
     * splitting starts.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * The chunk loops test chunkNum <= this value, so they emit up to five full pieces (0 through
     * 4) before the remainder is logged in one call.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Shared static switch read by isLoggable; at its default of false, isLoggable returns false
     * and no method here logs or writes anything.
     */
    private static boolean filterEnabled = false;

    /**
     * Logs with Log.w in a single call with no chunking, so a long message is passed to Log.w
     * whole.
     */
    public static void warn(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                // Elapsed time is printed only when it exceeds this constant; the same check
                // closes every method and each early return.
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // A null message is dropped after the tag check, so nothing reaches Log.w.
                return;
            }
            Log.w(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as infoToFile with writeToFile false, so the message only goes to Log.i.
     */
    public static void info(String tag, String message) {
        long startTime = System.currentTimeMillis();
        infoToFile(tag, message, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes the gate for every later call in the process, because filterEnabled is static.
     */
    public static void setFilterEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        filterEnabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level and, when writeToFile is true, also queues a line for the file writer.
     */
    public static void infoToFile(String tag, String message, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_LENGTH) {
                int chunkNum = 0;
                // Worked example: a 25,000-character message emits pieces at chunkNum 0 to 4
                // (20,000 characters), then stops with 5,000 characters left even though that
                // remainder is still longer than 4000.
                while (message.length() > MAX_CHUNK_LENGTH && chunkNum <= MAX_CHUNK_COUNT) {
                    Log.i(tag, message.substring(0, MAX_CHUNK_LENGTH));
                    message = message.substring(MAX_CHUNK_LENGTH);
                    chunkNum++;
                }
            }

            // Logs what is left after splitting, or the whole message when it was 4000 characters
            // or fewer.
            Log.i(tag, message);

            // The file line is built from message after the loop has reassigned it, so for a split
            // message only the final remainder is written, followed by a CRLF line end.
            if (writeToFile) {
                FileUtils2.writeFileInBackground(((StorageConstants.StorageDirs) null).packageDir,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message +
                                "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the throwable to Log.d with the message; a null message returns early, so the
     * throwable is not logged either.
     */
    public static void debugWithThrowable(String tag, String message, Throwable t) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            Log.d(tag, message, t);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Emits five warn calls with the message appended to the third; each call runs isLoggable and
     * prefixTag on its own.
     */
    public static void warnBanner(String tag, String message) {
        long startTime = System.currentTimeMillis();
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when filterEnabled is set and LogConfigManager's shouldLog accepts the raw
     * tag, before prefixTag changes it.
     */
    private static boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        if (filterEnabled) {
            boolean loggable = LogConfigManager.getInstance().shouldLog(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196959L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return loggable;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Debug-level chunking with a loop bound of 8 instead of MAX_CHUNK_COUNT, so up to nine
     * 4000-character pieces (36,000 characters) are emitted before the remainder.
     */
    public static void debugLongMessage(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_LENGTH) {
                int chunkNum = 0;
                // Example: a 10,000-character message yields two 4000-character pieces here and a
                // 2,000-character final Log.d.
                while (message.length() > MAX_CHUNK_LENGTH && chunkNum <= 8) {
                    Log.d(tag, message.substring(0, MAX_CHUNK_LENGTH));
                    message = message.substring(MAX_CHUNK_LENGTH);
                    chunkNum++;
                }
            }

            Log.d(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same splitting as infoToFile, with at most five full pieces, but at verbose level and with
     * no file output.
     */
    public static void verbose(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_LENGTH) {
                int chunkNum = 0;
                while (message.length() > MAX_CHUNK_LENGTH && chunkNum <= MAX_CHUNK_COUNT) {
                    Log.v(tag, message.substring(0, MAX_CHUNK_LENGTH));
                    message = message.substring(MAX_CHUNK_LENGTH);
                    chunkNum++;
                }
            }

            Log.v(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as debugLongMessage except the loop stops after five full pieces because it is bounded
     * by MAX_CHUNK_COUNT.
     */
    public static void debugChunked(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (message.length() > MAX_CHUNK_LENGTH) {
                int chunkNum = 0;
                while (message.length() > MAX_CHUNK_LENGTH && chunkNum <= MAX_CHUNK_COUNT) {
                    Log.d(tag, message.substring(0, MAX_CHUNK_LENGTH));
                    message = message.substring(MAX_CHUNK_LENGTH);
                    chunkNum++;
                }
            }

            Log.d(tag, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info-level counterpart of warnBanner: five info calls with the message appended to the
     * third, none written to file.
     */
    public static void infoBanner(String tag, String message) {
        long startTime = System.currentTimeMillis();
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * t must be non-null, because its message is read unconditionally once isLoggable passes.
     */
    public static void logException(String tag, Throwable t) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String exceptionMessage = t.getMessage();
            if (exceptionMessage == null) {
                // With no message text, the stack trace goes to standard error instead of through
                // Log.
                t.printStackTrace();
            } else {
                // Goes through error, which runs isLoggable again and applies prefixTag before
                // Log.e.
                error(tag, exceptionMessage);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a LogFileWriter2 for the given alias, which may be null; the filter and tag rules
     * here do not apply to it.
     */
    public static LogFileWriter2 newLogger(@Nullable String logAlias) {
        long startTime = System.currentTimeMillis();
        LogFileWriter2 logger = new LogFileWriter2(logAlias);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logger;
    }

    /**
     * Reports the shared flag last set by setFilterEnabled, which is false until then.
     */
    public static boolean isFilterEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = filterEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Logs at error level in one Log.e call with no chunking; when writeToFile is true the full
     * message is also queued for the file.
     */
    public static void errorToFile(String tag, String message, boolean writeToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = prefixTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196959L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            Log.e(tag, message);

            if (writeToFile) {
                FileUtils2.writeFileInBackground(((StorageConstants.StorageDirs) null).packageDir,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message +
                                "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalizes a tag before it reaches Log: a null or empty tag is replaced by a decoded
     * default, and any other tag gets a decoded prefix unless it already starts with tagPrefix.
     */
    private static String prefixTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196959L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        // Returning the tag unchanged here keeps a tag from gaining the prefix twice when it has
        // already passed through this method.
        if (tag.startsWith(tagPrefix)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196959L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return tag;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same as errorToFile with writeToFile false, so the message only goes to Log.e.
     */
    public static void error(String tag, String message) {
        long startTime = System.currentTimeMillis();
        errorToFile(tag, message, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196959L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
