/*
 * Only the one-argument constructor exists, so the layer can be built in code. XML inflation would
 * need a constructor that takes an AttributeSet.
 */
package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer that the ad core puts between an activity's decor view and its content,
 * so that ads can be laid over the content.
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }
}
