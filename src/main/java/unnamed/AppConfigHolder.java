/*
 * Process-wide single holder for an AppBuildConfig: setAppConfig stores it and getAppConfig
 * returns it, or null before the first set.
 */
package unnamed;

public class AppConfigHolder {
    /**
     * Taken from LazyHolder when this class loads, so every getInstance call returns the same
     * object.
     */
    private static final AppConfigHolder instance = LazyHolder.getInstance();

    public AppBuildConfig appConfig;

    public static AppConfigHolder getInstance() {
        return instance;
    }

    /**
     * 初始化配置
     */
    public void setAppConfig(AppBuildConfig weatherAppBuildConfig) {
        appConfig = weatherAppBuildConfig;
    }

    public AppBuildConfig getAppConfig() {
        return appConfig;
    }

    public static class LazyHolder {
        private static final AppConfigHolder INSTANCE = new AppConfigHolder();

        private LazyHolder() {
        }

        public static AppConfigHolder getInstance() {
            return INSTANCE;
        }
    }

    private AppConfigHolder() {
    }
}
