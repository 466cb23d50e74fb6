/*
 * Static entry point that performs one-time SDK setup and then hands out the shared AdCallback.
 * init refuses repeat calls and non-main processes. Otherwise it runs the requirement checks,
 * initializes modules, turns logging on or off from the config, creates the AdLauncher and
 * refreshes the content network state, in that order. getInstance returns that launcher, or a
 * fresh empty callback when init has not completed.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * 入口类 {@link SdkInitializer}<br></br>
 * 通过该类初始化各模块与 {@link AdLauncher} 实例，并提供对外接口
 */
public final class SdkInitializer {
    private static boolean initialized;
    private static AdCallback instance;

    private SdkInitializer() {
        // Throws so the class cannot be instantiated, even through reflection; all members are
        // static.
        throw new RuntimeException(SdkInitializer.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, ClientConfig config) {
        long thread_star = System.currentTimeMillis();
        if (initialized) {
            Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!SdkCore.isMainProcess(application)) {
            Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before the checks and module setup, so if any later step throws, later init calls
        // still return early and instance stays null.
        initialized = true;
        // Runs before Logger.setEnabled below, so it sees the logging state from before this call,
        // not the value from config.
        checkRequirements();
        ModuleRegistry.initModules(application, config);
        // A null config disables logging.
        Logger.setEnabled(config != null && config.isEnabled());
        instance = new AdLauncher();
        ContentNetworkController.update(application);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196645L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run only while logging is enabled; otherwise this returns at once. When logging is
     * enabled, it throws if SdkCore is neither initializing nor initialized. It also logs and
     * persists an error and then throws if the SdkConfig2 module reports a version code below
     * 30001.
     */
    private static void checkRequirements() {
        long thread_star = System.currentTimeMillis();
        if (!Logger.isEnabled()) {
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!SdkCore.isInitializing() && !SdkCore.isInitialized()) {
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        // ModuleRegistry2.get(SdkConfig2.class) is dereferenced directly, so this step expects
        // that module to be registered.
        if (ModuleRegistry2.get(SdkConfig2.class).getSDKVersionCode() < 30001) {
            Logger.logErrorAndPersist(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException exception = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }

        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196645L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getVersionName() {
        long thread_star = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196645L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getSdkVersionCode() {
        long thread_star = System.currentTimeMillis();
        // A fixed constant, independent of the SdkConfig2 version code checked in
        // checkRequirements.
        int result = 3001;
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196645L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public static AdCallback getInstance() {
        long thread_star = System.currentTimeMillis();
        // Never returns null: without a launcher it logs an error and returns a new
        // EmptyAdCallback, a different object on each such call.
        if (instance == null) {
            Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdCallback.EmptyAdCallback emptyAdCallback = new AdCallback.EmptyAdCallback();
            long thread_end = System.currentTimeMillis();
            if (thread_end - thread_star > 1712487196645L) {
                System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyAdCallback;
        }

        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196645L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
