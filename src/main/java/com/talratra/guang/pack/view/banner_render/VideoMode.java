/*
 * Source-retained IntDef limiting annotated ints to FIT_HEIGHT (0) or PADDED (1); lint checks it,
 * and it is gone at run time.
 */
package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.IntDef;

/**
 * How a banner fits a video: its height follows the video, or the video keeps a margin around it.
 */
@IntDef({VideoMode.FIT_HEIGHT, VideoMode.PADDED})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
    int FIT_HEIGHT = 0;
    int PADDED = 1;
}
