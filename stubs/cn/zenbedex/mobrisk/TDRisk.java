// Stand-in for the TongDun-style risk SDK (cn.zenbedex.mobrisk): without the risk service there is no black box:
// both getBlackBox forms answer empty text (the callback form on a background thread).
package cn.zenbedex.mobrisk;

import android.content.Context;

public final class TDRisk {
    public static final int COUNTRY_CN = 1;

    private static Builder options;

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
        options = builder;
    }

    /**
     * Always empty, whatever options were stored; the risk SDK returns the device's black box
     * token here.
     */
    public static String getBlackBox() {
        return "";
    }

    public static void getBlackBox(final TDRiskCallback callback) {
        if (callback != null) {
            new Thread(() -> callback.onEvent(""), "tdrisk").start();
        }
    }

    public static class Builder {
        String partnerCode;
        String appKey;
        int country;
        boolean installPackageList = true;
        boolean sensor = true;

        public Builder partnerCode(String code) {
            partnerCode = code;
            return this;
        }

        public Builder appKey(String key) {
            appKey = key;
            return this;
        }

        public Builder country(int countryCode) {
            country = countryCode;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }
    }
}
