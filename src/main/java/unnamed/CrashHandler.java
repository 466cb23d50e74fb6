/*
 * Installs a default uncaught-exception handler that schedules a process restart and then passes
 * the crash on to the handler that was the default when this object was built; uninstall puts that
 * earlier handler back.
 */
package unnamed;

import com.syvetor.basis.utils.ProcessPhoenix;

public class CrashHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Thread.UncaughtExceptionHandler crashHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = (t, e) -> handleUncaught(t, e);
    }

    private void handleUncaught(Thread t, Throwable e) {
        // The restart is scheduled before delegating, because the earlier handler may end the
        // process.
        ProcessPhoenix.scheduleRestart(AppHelper.getApplication());
        defaultHandler.uncaughtException(t, e);
    }

    public void uninstall() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
