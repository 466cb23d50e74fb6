// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the parameters of the content web page.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    String customUserId;
    CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    boolean darkMode;
    String city;
    String subChannelId;

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String userId) {
            param.customUserId = userId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            param.darkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.city = city;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            param.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
