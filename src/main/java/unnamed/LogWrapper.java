/*
 * Null check that returns its argument; wrap does exactly what requireNonNull does, and the
 * NullPointerException it throws carries no message.
 */
package unnamed;

/**
 * The logging code's argument check: gives back the value, and fails at once on null.
 */
public final class LogWrapper {

    private LogWrapper() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T wrap(T value) {
        return requireNonNull(value);
    }
}
