/*
 * Groups the platform names as implicitly static final String fields of an annotation type. Each
 * value is computed by StringDecoder when the type initializes, so none is a compile-time constant
 * that switch labels could use.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

public @interface ContentPlatform {
    /**
     * 百度平台
     */
    String BAIDU = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 穿山甲平台
     */
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 快手平台
     */
    String KUAISHOU = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 小满平台
     */
    String XIAOMAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 聚享玩平台
     */
    String JUXIANGWAN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
