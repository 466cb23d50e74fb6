// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): loads the content (news) feed; each page answers with plain items
// (type "news", title "Ad", no images), as many as the page size.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final CPUAdListener listener;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int timeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /**
     * Ignores page, channelId, showAd, the timeout and the request parameters, and never calls
     * onAdError; every page gives pageSize identical items (10 when the size is 0 or less), where
     * the real SDK fetches that channel's page from its servers.
     */
    public void loadAd(int page, int channelId, boolean showAd) {
        StandIn.post(() -> {
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 0; i < (pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE); i++) {
                items.add(new Item());
            }
            listener.onAdLoaded(items);
        });
    }

    public interface DataPostBackListener {
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);
    }

    private static final class Item implements IBasicCPUData {
        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getCommentCounts() {
            return 0;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public int getScore() {
            return 0;
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public String getImage() {
            return null;
        }

        @Override
        public String getThumbUrl() {
            return null;
        }

        @Override
        public List<String> getImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return null;
        }

        @Override
        public String getAppPermissionUrl() {
            return null;
        }

        @Override
        public String getAppPrivacyUrl() {
            return null;
        }

        @Override
        public String getAppPublisher() {
            return null;
        }

        @Override
        public String getAppVersion() {
            return null;
        }
    }
}
