/*
 * Immutable integer width and height pair. divide and scale return new instances, and the
 * three-argument constructor swaps the sides for rotations that are not a multiple of 180 degrees.
 */
package unnamed;

public class Size {
    private final int width;
    private final int height;
    private static final String SEPARATOR = "";
    private static final int BUILDER_CAPACITY = 9;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public Size divide(int divisor) {
        // Integer division truncates, so 101x50 divided by 2 gives 50x25; a divisor of 0 throws
        // ArithmeticException.
        return new Size(width / divisor, height / divisor);
    }

    public Size scale(float scaleRatio) {
        // The int cast drops the fraction: 100x50 scaled by 0.333f gives 33x16.
        return new Size((int) (width * scaleRatio), (int) (height * scaleRatio));
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return new StringBuilder(BUILDER_CAPACITY).append(width).append(SEPARATOR).append(height).toString();
    }

    public Size(int width, int height, int degree) {
        // 0 and 180 keep the sides and 90 or 270 swap them; -90 % 180 is -90, which is nonzero, so
        // negative quarter turns swap too.
        if (degree % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
}
