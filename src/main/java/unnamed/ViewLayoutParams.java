/*
 * Mutable holder of a view's position, size, gravity and flags, plus static size and gravity
 * values that any code can reassign.
 */
package unnamed;

/***
 * 视图布局参数
 */
public class ViewLayoutParams {
    /**
     * -1 and -2 equal ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, and 16 equals
     * Gravity.CENTER_VERTICAL.
     */
    public static int MATCH_PARENT = -1;
    public static int GRAVITY_CENTER_VERTICAL = 16;
    public static int WRAP_CONTENT = -2;
    public static int GRAVITY_END = 24;
    public static int SIZE_LARGE = 512;
    public static int SIZE_SMALL = 8;
    public int flags;
    public int gravity;
    public int height;
    public int width;
    public int x;
    public int y;

    @Override
    public String toString() {
        return "DokitViewLayoutParams{flags=" +
                this.flags +
                ", gravity=" + this.gravity +
                "" + this.x +
                "" + this.y +
                ", width=" + this.width +
                ", height=" + this.height +
                '}';
    }
}
