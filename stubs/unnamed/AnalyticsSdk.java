package unnamed;

import android.app.Application;

/**
 * Stand-in for the analytics SDK the app starts (not rebuilt): it keeps the application and
 * configuration it is built with and whether it was started; it collects and sends nothing.
 */
public class AnalyticsSdk {

    private static Application application;
    private static String config;
    private static boolean started;

    public static void start() {
        started = application != null;
    }

    public static class Builder {
        private final Application app;
        private String config;

        public Builder(Application app) {
            this.app = app;
        }

        public Builder setConfig(String config) {
            this.config = config;
            return this;
        }

        public void build() {
            AnalyticsSdk.application = app;
            AnalyticsSdk.config = config;
        }
    }
}
