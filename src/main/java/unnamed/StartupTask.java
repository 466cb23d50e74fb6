package unnamed;

/**
 * The start-up step that launchMain runs between the SDK's init and its start. Its only caller runs it
 * as a plain Runnable and nothing in the first commit tells what work it holds, so it holds none yet.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
    }
}
