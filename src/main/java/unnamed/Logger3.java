/*
 * Store interface for A/B-test results: set values, optionally keep them under preference keys,
 * then read the combined outcome.
 */
package unnamed;

/**
 * The store that an A/B-test command writes to (AbTestHandler.storage, handed in by the host):
 * debug sets a field's value, warn also keeps it under a preferences key when isEnabled, and
 * evaluate gives the outcome.
 */
public interface Logger3 {
    void debug(String field, Object value);

    boolean isEnabled();

    void warn(String key, Object value);

    HandleResult evaluate();
}
