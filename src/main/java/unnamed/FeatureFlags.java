package unnamed;

/**
 * 特性开关
 */
public class FeatureFlags {
    public static boolean isTestEnabled = false;
    public static boolean isDebugEnabled = false;
}
