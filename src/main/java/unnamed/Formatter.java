package unnamed;

/**
 * Turns a value into a string.
 */
public interface Formatter<T> {
  String format(T data);
}
