/*
 * Feature switches for this build: both public flags start false, both predicates return false,
 * and getTags returns an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 特性开关
 */
public class FeatureFlags {
    public static boolean isTestEnabled = false;
    public static boolean isDebugEnabled = false;

    // 以下开关与上面的一样在此构建中关闭
    public static boolean isEncrypted() {
        return false;
    }

    public static boolean isBatchEnabled() {
        return false;
    }

    public static List<String> getTags() {
        // A new list is returned on each call, so callers may add to it without affecting one
        // another.
        return new ArrayList<>();
    }
}
