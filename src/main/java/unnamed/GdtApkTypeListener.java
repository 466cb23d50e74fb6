/*
 * Callback that receives a GdtApkType.Type when a download starts and when it finishes.
 */
package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

public interface GdtApkTypeListener {
    void onDownloadFinished(GdtApkType.Type type);

    void onDownloadStarted(GdtApkType.Type type);
}
