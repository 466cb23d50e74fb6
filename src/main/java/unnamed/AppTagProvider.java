/*
 * Reads the app tag from SdkCore's current configuration on every call and keeps no copy of it.
 */
package unnamed;

/**
 * The app's tag as the SDK's configuration gives it (AppConfig2.getAppTag).
 */
public final class AppTagProvider {

    private AppTagProvider() {
    }

    public static String getAppTag() {
        return SdkCore.getConfig().getAppTag();
    }
}
