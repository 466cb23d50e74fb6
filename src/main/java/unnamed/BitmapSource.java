package unnamed;

/**
 * A source of a bitmap that a {@link SourceHolder} event carries, beside {@link ViewSource}.
 */
public interface BitmapSource {
}
