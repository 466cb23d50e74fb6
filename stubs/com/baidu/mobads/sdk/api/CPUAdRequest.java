// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the parameters of a content (news feed) request.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    String customUserId;
    CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    boolean darkMode;
    String city;
    int listScene;
    String subChannelId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setCustomUserId(String userId) {
            request.customUserId = userId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            request.fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            request.darkMode = dark;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            request.city = city;
            return this;
        }

        public Builder setListScene(int scene) {
            request.listScene = scene;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            request.subChannelId = subChannelId;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
