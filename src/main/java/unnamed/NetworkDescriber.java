/*
 * Turns the network type reported by NetworkUtils into a string for each case, decoding it with
 * StringDecoder from that case's own byte arrays. Every branch also measures the time since the
 * method began and prints it with decoded text, but only when it is above a fixed threshold. The
 * Context argument is not read. Ethernet and the default case break out to the final return, while
 * the other cases return directly, so every path returns the typeName set in its branch.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络工具类
 */
public class NetworkDescriber {

    /**
     * 获取网络类型
     *
     * @param context 上下文
     * @return 字符串
     */
    public static String describeNetwork(Context context) {
        // The start time is taken before the network query, so each branch's elapsed value
        // includes the time spent in getNetworkType.
        long openTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String typeName;
        // Switching on an enum throws NullPointerException if getNetworkType returns null.
        switch (networkType) {
            case NETWORK_ETHERNET:
                // Ethernet breaks instead of returning. Control then reaches the final return with
                // this same typeName.
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long ethernetElapsed = System.currentTimeMillis() - openTimeMillis;
                // The message prints only when the elapsed milliseconds exceed the threshold. It
                // is the number followed directly by the decoded text, with no separator added.
                if(ethernetElapsed > 1712487196530L) {
                    System.out.println(ethernetElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_WIFI:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long wifiElapsed = System.currentTimeMillis() - openTimeMillis;
                if(wifiElapsed > 1712487196530L) {
                    System.out.println(wifiElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_4G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed4g = System.currentTimeMillis() - openTimeMillis;
                if(elapsed4g > 1712487196530L) {
                    System.out.println(elapsed4g + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_3G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed3g = System.currentTimeMillis() - openTimeMillis;
                if(elapsed3g > 1712487196530L) {
                    System.out.println(elapsed3g + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_2G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed2g = System.currentTimeMillis() - openTimeMillis;
                if(elapsed2g > 1712487196530L) {
                    System.out.println(elapsed2g + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_UNKNOWN:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long unknownElapsed = System.currentTimeMillis() - openTimeMillis;
                if(unknownElapsed > 1712487196530L) {
                    System.out.println(unknownElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            case NETWORK_NO:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long noNetworkElapsed = System.currentTimeMillis() - openTimeMillis;
                if(noNetworkElapsed > 1712487196530L) {
                    System.out.println(noNetworkElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeName;
            // This branch handles any constant not matched by the cases above. Like ethernet, it
            // breaks to the shared return.
            default:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long defaultElapsed = System.currentTimeMillis() - openTimeMillis;
                if(defaultElapsed > 1712487196530L) {
                    System.out.println(defaultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        // Only the ethernet and default branches reach this line.
        return typeName;
    }
}
