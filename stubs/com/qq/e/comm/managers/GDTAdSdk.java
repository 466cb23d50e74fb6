// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): the SDK manager; it has downloaded no apps
// (the install dialog answers 0, nothing to show) and gives a buyer id made once per run.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();

    private GDTAdSdk() {
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        private final String buyerId = UUID.randomUUID().toString();

        /** Returns 0 when there is no downloaded app to open or install, as here. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }
}
