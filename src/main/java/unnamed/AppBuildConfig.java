/*
 * Immutable wrapper around one string value set at construction.
 */
package unnamed;

/**
 * The app's build settings that the host hands to AppConfigHolder.setAppConfig; the news tabs send its value
 * with their channel request.
 */
public class AppBuildConfig {
    /**
     * Final; it is null if constructed with null.
     */
    private final String value;

    public AppBuildConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
