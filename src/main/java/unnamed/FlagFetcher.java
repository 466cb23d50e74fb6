/*
 * Decides a boolean for dispatch: a cached flag of true wins, and otherwise the settings' allowed
 * value is passed on. When the settings have a key, the flag is read once from the app's cache
 * preferences; without one, it is only polled briefly while still unset.
 */
package unnamed;

public class FlagFetcher implements Dispatcher {

    public static Boolean cachedResult;

    public void loadFlag() {
        // Without a key the loop only sleeps, blocking the caller for up to about one second, and
        // stops early once cachedResult is set.
        if (!AppSettings.getInstance().hasKey()) {
            // 最多等待 20 次，每次 50 毫秒
            for (int c = 0; cachedResult == null && c < 20; c++) {
                try {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + c;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (cachedResult == null) {
                // Read only while unset, defaulting to false when the preference is absent.
                cachedResult = PreferenceStore.openCacheStore(AppHelper.getApplication())
                        .getBoolean(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) +
                    cachedResult;
        }
    }

    @Override
    public void dispatch(AdSettings settings, Dispatcher.Callback2 callback) {
        loadFlag();
        Boolean result = cachedResult;
        // A null flag, still unset after waiting, falls through to settings.allowed just as false
        // does.
        if (result != null && result) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            callback.onResult(true);
        } else {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) +
                    settings.allowed;
            callback.onResult(settings.allowed);
        }
    }

}
