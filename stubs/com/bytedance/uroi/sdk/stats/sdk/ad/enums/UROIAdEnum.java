// Stand-in for the ByteDance UROI ad-revenue analytics SDK (com.bytedance.uroi): the ad networks that it names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
