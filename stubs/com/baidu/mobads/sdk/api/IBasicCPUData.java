// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): an item of a content (news) feed.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    int getDuration();

    int getCommentCounts();

    int getPlayCounts();

    int getScore();

    String getBrandName();

    String getHotWord();

    String getImage();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();
}
