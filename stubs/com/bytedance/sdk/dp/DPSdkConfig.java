// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): the SDK settings.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    boolean debug;

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
