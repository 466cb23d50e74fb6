/*
 * A Runnable that needs init and setCallback before run. run executes the model's request, parses
 * the text with the model's sink, and asks the cache store whether the result needs an update. Any
 * Throwable, such as a null model or a failed parse, goes to onAdError.
 */
package unnamed;

/**
 * The update check: asks for the update's info (execute), reads it with the AdModel's sink, and tells the
 * callback whether there is an update to offer (onAdClicked), none (onAdLoaded) or an error.
 */
public abstract class BaseHttpClient implements Runnable {

    public AdModel model;
    private AdLifecycleListener callback;

    public final void init(AdModel model) {
        this.model = model;
    }

    public final void setCallback(AdLifecycleListener callback) {
        this.callback = callback;
    }

    public abstract String execute(HttpRequest request) throws Exception;

    public abstract boolean shouldRetry();

    @Override
    public final void run() {
        try {
            String response = execute(model.getParams());
            UpdateInfo2 info = model.getSink().load(response);
            // A null parse result counts as no update rather than an error, so onAdLoaded is
            // called.
            if (info != null && model.getCacheStore().isUpdateNeeded(info)) {
                callback.onAdClicked(info);
            } else {
                callback.onAdLoaded();
            }
        } catch (Throwable e) {
            callback.onAdError(e);
        }
    }
}
