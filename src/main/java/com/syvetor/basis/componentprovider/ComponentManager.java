package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's service directory: each accessor gives the provider or service that its callers use.
 * Kotlin callers use {@code ComponentManager.getInstance()} or {@code ComponentManager.instance},
 * Java callers {@code ComponentManager.Companion.getInstance()}.
 */
public final class ComponentManager {

    public static final ComponentManager instance = new ComponentManager();
    public static final Companion Companion = new Companion();

    public static ComponentManager getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public ComponentManager getInstance() {
            return instance;
        }
    }

    private final Threads threads = new Threads();
    private final AppServices appServices = new AppServices();
    private final Lifecycle lifecycle = new Lifecycle();

    private ComponentManager() {
    }

    // ---- threads and readiness ----

    public Threads getMainService() {
        return threads;
    }

    public Threads getThreadComponent() {
        return threads;
    }

    public Threads mainScheduler() {
        return threads;
    }

    public Threads getTaskProvider() {
        return threads;
    }

    public Threads getScheduler() {
        return threads;
    }

    public Threads getAppProvider() {
        return threads;
    }

    public Threads getReadyStateProvider() {
        return threads;
    }

    // ---- start-up ----

    public AppServices getSdkService() {
        return appServices;
    }

    public AppServices getConfigService() {
        return appServices;
    }

    public AppServices getStatService() {
        return appServices;
    }

    public AppServices getTaskService() {
        return appServices;
    }

    public AppServices getStartupService() {
        return appServices;
    }

    public AppServices getDeviceService() {
        return appServices;
    }

    public AppServices getAdService() {
        return appServices;
    }

    public AppServices getUserService() {
        return appServices;
    }

    public Lifecycle getLifecycleProvider() {
        return lifecycle;
    }

    public Lifecycle getPageProvider() {
        return lifecycle;
    }

    /** Runs work on the main thread, in the background, or once the app is ready (its main page shown). */
    public static final class Threads {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ExecutorService background = Executors.newCachedThreadPool();
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean ready;

        public void post(Runnable task) {
            main.post(task);
        }

        public void postRunnable(Runnable task) {
            main.post(task);
        }

        public void runOnMainThread(Runnable task) {
            if (Looper.myLooper() == Looper.getMainLooper()) task.run();
            else main.post(task);
        }

        public void execute(Runnable task) {
            background.execute(task);
        }

        public void schedule(Runnable task) {
            background.execute(task);
        }

        public void runWhenReady(Runnable task) {
            synchronized (waiting) {
                if (!ready) {
                    waiting.add(task);
                    return;
                }
            }
            runOnMainThread(task);
        }

        public void runOnReady(Runnable task) {
            runWhenReady(task);
        }

        public void runInMainThreadWhenReady(Runnable task) {
            runWhenReady(task);
        }

        public void runNewUserFlow(Runnable task) {
            runWhenReady(task);
        }

        /** Called by the host once its main page is shown: runs what waited for it. */
        public void setReady() {
            List<Runnable> tasks;
            synchronized (waiting) {
                ready = true;
                tasks = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable task : tasks) runOnMainThread(task);
        }
    }

    /** The app-level services that the start-up calls. */
    public static final class AppServices {
        public void init(Application application, boolean beforeLaunch) {
        }

        public void init(Application application) {
        }

        public void applyStoredValue(String value) {
        }

        public int getSDKVersionCode() {
            return 1;
        }

        public String getSDKVersionName() {
            return "1.0.0";
        }

        public void sync() {
        }

        public void onAppOpen(Application application) {
        }

        public void start() {
        }

        public void initialize(Application application) {
        }

        public void reportDevice() {
        }

        public void openApp() {
        }

        public void enablePersonalization() {
        }

        public String getShowingAdPosition() {
            return "";
        }

        public String getUserId() {
            return "";
        }

        public String getChannel() {
            return "";
        }

        public void refresh() {
        }
    }

    /** App foreground/background hooks and the page that the lifecycle tracking skips. */
    public static final class Lifecycle {
        public void onAppForeground() {
        }

        public void onAppBackground() {
        }

        public void onBackgroundSync() {
        }

        public void onForegroundRefresh() {
        }

        public boolean isNavigationBlocked() {
            return false;
        }

        public String getIgnoredPageName() {
            return "";
        }
    }
}
