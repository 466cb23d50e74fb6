/*
 * Compile-time constants for the build, in a class that can't be instantiated. Several upper-case
 * names are aliases of lower-case ones and hold the same value. Static final constant expressions
 * are copied into every class that reads them when that class is compiled, so a changed value
 * reaches a reader only after the reader is compiled again.
 */
package unnamed;

/**
 * The build's channel and product settings. The product's own values are not in the sources; the
 * texts stay empty (the notification tag, a number, is 0) and the numbers take the defaults that their readers fall back to.
 */
public final class ChannelConfig {

    public static final String channel = "";
    /**
     * An alias of channel; change it by changing channel, never on its own. CHANNEL_ID, PRD_ID and
     * APP_VERSION are aliases in the same way.
     */
    public static final String CHANNEL = channel;
    public static final String channelId = "";
    public static final String CHANNEL_ID = channelId;
    public static final String channelSuffix = "";
    public static final String testChannel = "";
    public static final String platform = "";
    public static final String productId = "";
    public static final String PRD_ID = productId;
    public static final String appVersion = "";
    public static final String APP_VERSION = appVersion;
    public static final String APP_ID = "";
    public static final String ACCOUNT_ID = "";
    public static final String ID_PREFIX = "";
    public static final String PUSH_SECRET = "";
    public static final String baiduNewsAppId = "";
    /** A number as text: the resident notification's tag, and its id less 100000 (DramaNotificationManagement). */
    public static final String notificationTag = "0";
    public static final String defaultIdentifier = "";
    public static final String defaultSuffix = "";
    public static final String EXTERNAL_ACTIVITY_MARKER = "";
    public static final String EXTERNAL_ACTIVITY_CHECKER_CLASS = "";
    public static final String SESSION_ID = "";
    public static final String OUTPUT_PATH = "";
    public static final String LOG_DIR = "";
    public static final String SERVER_URL = "";
    public static final String PACKAGE_NAME = "";
    public static final String PATH = "";
    public static final String CACHE_DIR = "";
    public static final String REGION = "";
    public static final String LABEL = "";
    public static final String VERSION = "";
    public static final String UPLOAD_URL = "";
    public static final int DEFAULT_CHANNEL = 1;
    public static final int DEFAULT_TAG = 0;
    public static final int defaultSdkType = 0;
    public static final int THRESHOLD = 0;
    public static final int RETENTION_DAYS = 7;
    /**
     * Written as a long product, 30 * 1000L = 30000, so arithmetic with it stays in long.
     */
    public static final long DEFAULT_BACKGROUND_INTERVAL = 30 * 1000L;

    private ChannelConfig() {
    }
}
