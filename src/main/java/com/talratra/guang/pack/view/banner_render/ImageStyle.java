/*
 * Source-retained IntDef, so lint can flag int values other than DEFAULT where this annotation is
 * used; it leaves no trace at run time.
 */
package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.IntDef;

/**
 * How a banner lays out its image (the renderer's STYLE_DEFAULT is 1).
 */
@IntDef({ImageStyle.DEFAULT})
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
    int DEFAULT = 1;
}
