/*
 * Sink that takes an already formatted line with its priority and tag.
 */
package unnamed;

/**
 * Where a formatted log line goes (the system log, a file ...).
 */
public interface LogPrinter {

    void println(int priority, String tag, String content);
}
