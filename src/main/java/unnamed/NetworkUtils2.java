/*
 * Static network checks. One scans the device's network interfaces for either of two names, and
 * the other asks ConnectivityManager whether the active network is available. On the failure paths
 * they handle, both return false instead of throwing. Both also time themselves and print the
 * elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    /**
     * Returns true once an interface name equals either of two StringDecoder strings; the loop
     * stops at the first match, so later interfaces are not read.
     */
    public static boolean hasVpnInterface() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean found = false;
        // A Throwable from listing or reading interfaces is printed and then ignored; found is set
        // only just before the break, so any exception leaves it false.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}))) {
                    found = true;
                    break;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196960L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    /**
     * There are three early exits that return false: a null context, a missing connectivity
     * service and no active network. Only when all three are present does the method return the
     * active network's isAvailable value.
     */
    public static boolean isNetworkAvailable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196960L) {
                System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The service is looked up by a StringDecoder name and cast to ConnectivityManager; a null
        // result is handled just below.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196960L) {
                System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // getActiveNetworkInfo returns null when no default network is active, which counts as
        // unavailable here.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196960L) {
                System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports whether connectivity is possible, not whether a connection is
        // currently established.
        boolean isAvailable = activeNetworkInfo.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196960L) {
            System.out.println(elapsed + StringDecoder.startTimerForLog(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }
}
