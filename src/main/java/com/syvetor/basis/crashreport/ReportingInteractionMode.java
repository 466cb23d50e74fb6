/*
 * Three plain constants with no data of their own.
 */
package com.syvetor.basis.crashreport;

/**
 * How a crash is told to the user: not at all, by a toast, or by a notification.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
