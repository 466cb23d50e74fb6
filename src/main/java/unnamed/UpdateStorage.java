/*
 * Subclasses build the download callback, and createHandler binds the update and its config and
 * returns this for chaining. cancelTask hands those same two fields to TaskDispatcher, so
 * createHandler must run first or it passes nulls.
 */
package unnamed;

import android.app.Activity;

/** Shows a download's progress to the user: bound to the update and its AdModel, it makes the download's callback for the page on top. */
public abstract class UpdateStorage {

    public AdModel config;
    public UpdateInfo2 updateInfo;

    public final UpdateStorage createHandler(AdModel config, UpdateInfo2 updateInfo) {
        this.config = config;
        this.updateInfo = updateInfo;
        return this;
    }

    public abstract DownloadCallback createCallback(UpdateInfo2 updateInfo, Activity activity);

    /** Starts the update's download again (a failed download's retry). */
    public final void cancelTask() {
        TaskDispatcher.getInstance().runTaskWithParam(updateInfo, config);
    }
}
