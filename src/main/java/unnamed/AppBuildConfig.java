package unnamed;

/**
 * The app's build settings that the host hands to AppConfigHolder.setAppConfig; no caller reads a
 * member of it, so it holds none.
 */
public class AppBuildConfig {
}
