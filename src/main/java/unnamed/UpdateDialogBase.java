/*
 * Shared state for update dialogs: callers set info and config, and a subclass builds the Dialog
 * and calls the final actions from its buttons.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdateDialogBase {
    public UpdateInfo2 info;

    public AdModel config;

    private AdLifecycleListener listener;

    /**
     * config must be non-null; the listener for ignoreVersion and onDismiss is copied from it
     * here.
     */
    public final void setConfig(final AdModel config) {
        
        this.config = config;
        listener = config.getChainView();
    }

    public final void startDownload() {
        
        TaskDispatcher.getInstance().runTaskWithParam(info, config);
    }

    public void setInfo(final UpdateInfo2 info) {
        this.info = info;
    }

    /**
     * The listener is told first, then the version code is stored; info must be set.
     */
    public final void ignoreVersion() {
        
        if (listener != null) listener.onAdShown(info);
        IgnoredVersionStore.addIgnoredVersion(info.getVersionCode());
    }

    public final void onDismiss() {
        
        if (listener != null) listener.onAdClosed();
    }

    public abstract Dialog createDialog(final Activity context);

}
