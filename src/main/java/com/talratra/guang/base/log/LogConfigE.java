/*
 * getValue returns the constant's own name, so AD_LOAD gives "AD_LOAD". Renaming a constant
 * changes its value and the tags that match it.
 */
package com.talratra.guang.base.log;

/**
 * The log topics that can be switched on; a log tag that holds a topic's value belongs to it.
 */
public enum LogConfigE {
    AD_LOAD,
    AUTO_AD_LOAD,
    AD_SOURCE,
    USER_TAG,
    HIGH_ECPM,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    PUSH,
    AD_LOADER_INTERCEPT,
    AD_CACHE_NOTIFY,
    AD_CACHE_POOL;

    public String getValue() {
        return name();
    }
}
