/*
 * Enum of date and time patterns for SimpleDateFormat, read through getValue.
 */
package com.syvetor.basis.utils.date;

/**
 * Date formats, with their SimpleDateFormat pattern.
 */
public enum DateStyle {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD("yyyy-MM-dd"),
    /**
     * Hours, minutes and seconds in 24-hour form, two digits each, run together with no
     * separators.
     */
    HH_MM_SS_MERGE("HHmmss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
