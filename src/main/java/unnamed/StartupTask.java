/*
 * Runs once on whatever thread calls it, and does no work beyond wiring the handlers. It gets the
 * application from AppHelper and hands it only to the install of CrashReporter2.
 */
package unnamed;

import android.app.Application;

/**
 * The start-up step that launchMain runs between the SDK's init and its start: the crash and ANR handling.
 * Each crash handler hands on to the one it replaced: CrashHandler (a crash brings the launch page back) goes
 * first, over the system's; CrashReporter2 goes over it, so that a crash is reported before the launch page
 * comes back; then the ANR watchdog, which reports a blocked main thread to CrashReporter2 silently (its one
 * way to report what does not end the app). Its one caller names no work; this pairing is a guess.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
        Application application = AppHelper.getApplication();
        new CrashHandler().install();
        CrashReporter2.getInstance().install(application);
        // The watchdog's listener is a method reference bound to the CrashReporter2 instance that
        // exists at this call.
        new AnrWatchdog().setAnrListener(CrashReporter2.getInstance()::reportSilently).start();
    }
}
