/*
 * Keeps SDK settings as static fields in a nested holder; neither class can be instantiated.
 */
package unnamed;

/**
 * The SDK's settings that its defaults read (DefaultAppInfo).
 */
public final class SdkConfig {

    private SdkConfig() {
    }

    public static final class Settings2 {
        /** The app's id with the SDK; none is given until the host sets it. */
        public static int appId;

        private Settings2() {
        }
    }
}
