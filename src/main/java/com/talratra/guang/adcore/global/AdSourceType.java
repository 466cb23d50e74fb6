/*
 * A plain enum with no fields, so callers compare or switch on the constants directly.
 */
package com.talratra.guang.adcore.global;

/**
 * The kind of ad that a loader brings.
 */
public enum AdSourceType {
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    INTERACTION,
    SPLASH,
    BANNER,
    NOTIFICATION,
    ERROR,
    OTHER
}
