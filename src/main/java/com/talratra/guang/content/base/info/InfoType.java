/*
 * A plain enum of item kinds. UNKNOWN covers items of no listed kind.
 */
package com.talratra.guang.content.base.info;

/**
 * The kinds of item in an info feed.
 */
public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad,
    UNKNOWN
}
