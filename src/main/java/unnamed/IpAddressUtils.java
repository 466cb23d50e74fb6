/*
 * Finds the device's current IPv4 address from the active network. getIpAddress reads the active
 * NetworkInfo through ConnectivityManager and branches on its type. A mobile connection walks the
 * network interfaces for the first IPv4 address that isn't loopback. A Wi-Fi connection reads the
 * address from WifiManager and renders it with formatIpAddress. Any other type, or no connected
 * network, yields null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

    public static String getMobileIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Checks connectivity again so the method can be called on its own; it returns null unless
        // the active network is connected and mobile.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> ips = networkInterface.getInetAddresses();
                    while (ips.hasMoreElements()) {
                        InetAddress ip = ips.nextElement();
                        // Interfaces and addresses are taken in enumeration order, so the first
                        // match wins and IPv6 addresses are skipped.
                        if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                            return ip.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // A socket failure is printed and falls through to the null result.
                e.printStackTrace();
            }

        }
        return null;
    }

    public static String formatIpAddress(int ipAddress) {
        // Reads the int as four bytes from lowest to highest, joined by decoded separator strings;
        // for example, 0x0100A8C0 yields 192, 168, 0 and 1 in that order.
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 24) & 0xFF);
    }


    public static String getIpAddress() {
        ConnectivityManager cm = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return formatIpAddress(wifiInfo.getIpAddress());
            }
        }
        return null;
    }

}
