// Stand-in for the Umeng SDK (com.umeng): device details. It answers as a device that gives no ids: empty text.
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }
}
