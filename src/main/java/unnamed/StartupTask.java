package unnamed;

/**
 * The start-up step that launchMain runs between the SDK's init and its start: it installs the
 * crash handler (CrashHandler, which nothing else installs), so that a crash brings the launch page
 * back. Its one caller names no work; this pairing is a guess.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
        new CrashHandler().install();
    }
}
