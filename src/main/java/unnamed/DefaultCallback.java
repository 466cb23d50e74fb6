package unnamed;

/**
 * The SDK configuration's result callback (AppConfig2.Builder.setCallback); nothing in the
 * sources reports to it, so it does nothing.
 */
public class DefaultCallback implements ResultCallback {
    @Override
    public void success() {
    }

    @Override
    public void error() {
    }
}
