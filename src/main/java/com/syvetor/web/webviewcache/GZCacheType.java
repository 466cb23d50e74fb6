/*
 * Callers send the ordinal, so reordering or inserting constants changes the values sent.
 */
package com.syvetor.web.webviewcache;

/**
 * 网页请求的缓存方式：请求头里带的是它的序号
 */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
