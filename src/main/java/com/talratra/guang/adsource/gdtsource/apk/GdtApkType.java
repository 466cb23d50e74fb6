/*
 * The outer class holds only this nested enum and has no members of its own.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * What a GDT app-download ad does with its app.
 */
public class GdtApkType {
    public enum Type {
        INSTALL,
        OPEN,
        NO_APP
    }
}
