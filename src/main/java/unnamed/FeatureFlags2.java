/*
 * Holds a compile-time false flag, inlined into callers, plus two strings decoded at class
 * initialization.
 */
package unnamed;

/**
 * 开关及相关字符串常量
 */
public final class FeatureFlags2 {

    public static final boolean enabled = false; // 开关1
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
