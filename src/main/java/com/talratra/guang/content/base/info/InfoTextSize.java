/*
 * A plain enum of three sizes with no fields.
 */
package com.talratra.guang.content.base.info;

/**
 * The text sizes of an info feed.
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
