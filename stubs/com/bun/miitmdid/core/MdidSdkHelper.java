// Stand-in for the MSA OAID SDK (com.bun.miitmdid): it answers as a device without the id service: the callback says
// not supported and its supplier has no id; the call returns the "device not supported" code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * Always says unsupported with an empty OAID; the real SDK asks the device.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            IdSupplier noIds = () -> "";
            listener.OnSupport(false, noIds);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
