/*
 * Plain FrameLayout whose getMediaView hands callers the first child, so code can reach the media
 * without knowing what was added.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that holds the media view (image or video) of an ad.
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        this(context, null);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media view: the frame's child, or the frame itself when it holds none. */
    public View getMediaView() {
        // Only the first child counts; with no child, the layout stands in for it itself.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
