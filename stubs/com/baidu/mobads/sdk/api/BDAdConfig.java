// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the SDK settings; init is accepted.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static boolean initialized;
    final String appName;
    final String appSid;

    BDAdConfig(String appName, String appSid) {
        this.appName = appName;
        this.appSid = appSid;
    }

    /**
     * Only sets a flag, where the Baidu SDK starts itself with these settings.
     */
    public void init() {
        initialized = true;
    }

    public static class Builder {
        private String appName;
        private String appSid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appSid) {
            this.appSid = appSid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appName, appSid);
        }
    }
}
