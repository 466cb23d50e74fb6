/*
 * True for null or zero-length input, the same rule as CommonUtils.isNullOrEmpty.
 */
package unnamed;

public final class StringUtils3 {
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
