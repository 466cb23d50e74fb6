/*
 * An update is needed only when its versionCode is above the installed one and it is either forced
 * or its code, as a decimal string, is not in the ignored-versions set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUpdateChecker extends BaseUpdateFilter {
    @Override
    public boolean isUpdateNeeded(UpdateInfo2 updateInfo2) throws Exception {
        int versionCode = getVersionCode(SdkCore.getContext());
        return updateInfo2.getVersionCode() > versionCode && (updateInfo2.isForced() || !IgnoredVersionStore.getIgnoredVersions().contains(String.valueOf(updateInfo2.getVersionCode())));
    }

    public int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
