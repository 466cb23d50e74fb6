/*
 * A plain enum with one constant and no fields.
 */
package com.talratra.guang.content.base;

/**
 * The kinds of ad that a content page holds.
 */
public enum ContentAdType {
    INFO
}
