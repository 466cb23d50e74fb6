package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * 平台类型
 */
public @interface ContentPlatformType {
    /**
     * 内容化
     */
    String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 场景化
     */
    String SCENE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
