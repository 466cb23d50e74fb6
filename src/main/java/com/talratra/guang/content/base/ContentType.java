/*
 * A plain enum. UNKNOWN covers content of no listed kind.
 */
package com.talratra.guang.content.base;

/**
 * The kinds of content that a content page shows.
 */
public enum ContentType {
    INFO_BAIDU,
    UNKNOWN
}
