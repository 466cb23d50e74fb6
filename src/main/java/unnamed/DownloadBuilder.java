/*
 * Wraps ReLinkerInstance so that callers use the app's own callback types: listener results and
 * log lines are relayed to them. The configure methods switch on ReLinker's force and recursive
 * loading and return this for chaining.
 */
package unnamed;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

/**
 * The builder that DownloadHelper3 (ReLinker's entry class under another name) hands out:
 * ReLinker's own ReLinkerInstance, with the names DownloadHelper3 calls it by.
 */
public class DownloadBuilder extends ReLinkerInstance {

    public void start(Context context, String library, String version, DownloadHelper3.ResultCallback callback) {
        // A null callback passes a null listener, so ReLinker loads without reporting the result.
        loadLibrary(context, library, version, callback == null ? null : new ReLinker.LoadListener() {
            @Override
            public void success() {
                callback.success();
            }

            @Override
            public void failure(Throwable t) {
                callback.error(t);
            }
        });
    }

    public DownloadBuilder setMessageCallback(DownloadHelper3.MessageCallback callback) {
        // Returns this so the calls chain the way ReLinker's own builder methods do.
        log(message -> callback.message(message));
        return this;
    }

    public DownloadBuilder configureTask() {
        force();
        return this;
    }

    public DownloadBuilder configure() {
        recursively();
        return this;
    }
}
