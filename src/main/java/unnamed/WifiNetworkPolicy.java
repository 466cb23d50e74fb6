/*
 * A state check that passes only when the active network is not Wi-Fi. canShow queries
 * ConnectivityManager and caches the result in a flag. isReady and isEnabled answer from that
 * cached flag alone, so both report true until canShow first sees Wi-Fi.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiNetworkPolicy extends AdStateChecker {

    private boolean wifiConnected;

    @Override
    public boolean isReady() {
        return !wifiConnected;
    }

    @Override
    public boolean canShow(UpdateInfo2 parameters) {
        wifiConnected = queryWifiConnected();
        return !wifiConnected;
    }

    @Override
    public boolean isEnabled() {
        return !wifiConnected;
    }

    private boolean queryWifiConnected() {
        Context context = AdSdkConfig.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // No active network, or one that is not connected, counts as not Wi-Fi and lets the check
        // pass.
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
