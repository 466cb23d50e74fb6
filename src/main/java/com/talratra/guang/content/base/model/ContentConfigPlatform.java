/*
 * Each constant carries the lowercase key that a content config uses for it, and getPlatform
 * returns it. For example, CSJ_NOVEL gives "csj_novel", so matching a config's key means comparing
 * strings with these values.
 */
package com.talratra.guang.content.base.model;

/**
 * The content platforms that a content config names, by their platform key.
 */
public enum ContentConfigPlatform {
    BAIDU("baidu"),
    CSJ_INFO("csj_info"),
    CSJ_NOVEL("csj_novel"),
    CSJ_VIDEO("csj_video"),
    KS_VIDEO("ks_video"),
    KS_SHOP("ks_shop"),
    XIAOMAN("xiaoman");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
