/*
 * Replaces a null argument with the empty literal and otherwise returns it unchanged, printing
 * elapsed milliseconds only beyond a fixed threshold.
 */
package unnamed;

public class StringUtils {
    public static String orEmpty(String bpInput) {
        long bp_t0 = System.currentTimeMillis();
        if (bpInput == null) {
            bpInput = "";
        }
        long bp_t1 = System.currentTimeMillis();
        if (bp_t1 - bp_t0 > 1712487196956L) {
            System.out.println("" + (bp_t1 - bp_t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bpInput;
    }
}
