/*
 * Each constant goes through the constructor with a version code and a version name, and the two
 * getters read them back. Every constant here passes 0 as its code, so no SDK version is required.
 */
package com.talratra.guang.adcore.ad.loader;

/**
 * The ad SDKs that the ad core supports, each with the lowest SDK version code that it needs
 * (0: any version) and that version's name.
 */
public enum AdVersion {
    CSJ(0, ""),
    GDT(0, ""),
    KuaiShou(0, ""),
    MOBVISTA(0, ""),
    BAIDU(0, ""),
    Sigmob(0, ""),
    Vloveplay(0, ""),
    MUSTANG(0, ""),
    CSJMediation(0, ""),
    TopOn(0, ""),
    Bingomobi(0, ""),
    OPPO(0, ""),
    VIVO(0, ""),
    TANX(0, ""),
    ZJ(0, "");

    /**
     * Compared against an SDK's version code. No check here stops it from being negative.
     */
    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
