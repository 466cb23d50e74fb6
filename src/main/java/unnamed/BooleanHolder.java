/*
 * Wraps one boolean fixed at construction; isEnabled hands it back unchanged, so the value cannot
 * flip during the object's life.
 */
package unnamed;

public class BooleanHolder {

    private final boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196167L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
