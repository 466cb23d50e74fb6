/*
 * Forwards download events to two callbacks: a primary one taken from the model's chain when the
 * model is set, and a secondary one built at download start from the model's storage handler for
 * the current activity. setAdModel must run before any event or showAdAsync, since all of them
 * read adModel, and setRequestInfo supplies the info passed to the handler and to the action.
 * Exceptions thrown by a delegate during start, progress or success are sent on to
 * onDownloadFailed. showAdAsync hands a cached file to the model's strategy action on the main
 * thread.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public final class AdLoadController2 implements DownloadCallback {
  private UpdateInfo2 requestInfo;
  private DownloadCallback secondaryDelegate;
  private DownloadCallback primaryDelegate;
  private AdModel adModel;

  // Lazily creates a callback bound to the current activity when the model asks for one
  private DownloadCallback createDelegate() {
    // The secondary callback is built at most once, and only while the dispatcher reports ready;
    // if no live activity exists it stays null and a later start tries again.
    if(this.secondaryDelegate == null && this.adModel.getDispatcher().isReady()) {
      Activity activity = AdSdkConfig.getInstance().getCurrentActivity();
      if(MainThread2.isActivityAlive(activity)) {
        this.secondaryDelegate = this.adModel.getStorage().createHandler(this.adModel, this.requestInfo).createCallback(this.requestInfo, activity);
      }

      return this.secondaryDelegate;
    }

    return this.secondaryDelegate;
  }

  /**
   * Static accessors let the anonymous Runnable in showAdAsync read this controller's fields.
   */
  public static UpdateInfo2 getRequestInfo(AdLoadController2 controller) {
    return controller.requestInfo;
  }

  public static AdModel getAdModel(AdLoadController2 controller) {
    return controller.adModel;
  }

  @Override
  public void onDownloadFailed(Throwable error) {
    try {
      if(this.primaryDelegate != null) {
        this.primaryDelegate.onDownloadFailed(error);
      }

      if(this.secondaryDelegate != null) {
        this.secondaryDelegate.onDownloadFailed(error);
      }
    }
    catch(Throwable e) {
      // Errors raised while reporting a failure are only printed, because passing them back to
      // onDownloadFailed could loop.
      e.printStackTrace();
    }
  }

  @Override
  public void onDownloadSuccess(File file) {
    try {
      if(this.primaryDelegate != null) {
        this.primaryDelegate.onDownloadSuccess(file);
      }

      if(this.secondaryDelegate != null) {
        this.secondaryDelegate.onDownloadSuccess(file);
      }
    }
    catch(Throwable e) {
      // A delegate that throws on success is reported to both delegates as a failure, so the
      // primary may see success followed by failure.
      this.onDownloadFailed(e);
    }
  }

  @Override
  public void onDownloadProgress(long current, long total) {
    try {
      if(this.primaryDelegate != null) {
        this.primaryDelegate.onDownloadProgress(current, total);
      }

      if(this.secondaryDelegate != null) {
        this.secondaryDelegate.onDownloadProgress(current, total);
      }
    }
    catch(Throwable e) {
      this.onDownloadFailed(e);
    }
  }

  @Override
  public void onDownloadStart() {
    try {
      if(this.primaryDelegate != null) {
        this.primaryDelegate.onDownloadStart();
      }

      // The secondary callback is resolved only here, so progress or success events that arrive
      // before the first start reach only the primary.
      this.secondaryDelegate = this.createDelegate();
      if(this.secondaryDelegate != null) {
        this.secondaryDelegate.onDownloadStart();
      }
    }
    catch(Throwable e) {
      this.onDownloadFailed(e);
    }
  }

  public void setRequestInfo(UpdateInfo2 requestInfo) {
    this.requestInfo = requestInfo;
  }

  public void setAdModel(AdModel model) {
    this.adModel = model;
    // The primary callback is read from the model's chain once, at the moment the model is set.
    this.primaryDelegate = model.getChain();
  }

  public void showAdAsync(final File file) {
    // The model is captured when the task is posted, but the dispatcher check below reads adModel
    // again when the task runs.
    final AdModel model = this.adModel;
    MainThread2.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        AdAction action = model.getStrategy();
        action.setOwner(model);
        action.setData(AdLoadController2.getRequestInfo(AdLoadController2.this));
        action.setCacheFile(file);
        Activity activity = AdSdkConfig.getInstance().getCurrentActivity();
        // With no live activity, or with the dispatcher enabled, the action starts downloading
        // directly; otherwise its dialog is shown on the live activity.
        if(!MainThread2.isActivityAlive(activity) || AdLoadController2.getAdModel(AdLoadController2.this).getDispatcher().isEnabled()) {
          action.startDownload();
          return;
        }

        DialogHelper.show(action.createDialog(activity));
      }
    });
  }
}
