/*
 * Closes a Closeable and passes over both null and any Exception that close throws, so callers can
 * use it in a finally block without a try of their own.
 */
package unnamed;

import java.io.Closeable;

/**
 * 安静地关闭流
 */
public final class StreamCloser {
    private StreamCloser() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
