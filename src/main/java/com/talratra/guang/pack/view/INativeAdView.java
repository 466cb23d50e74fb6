/*
 * Contract for views that take the renderer of a native ad.
 */
package com.talratra.guang.pack.view;

/**
 * A view that shows a native ad (see the ad core's NativeAdViewHolder for its parts).
 */
public interface INativeAdView {
    void setNativeDate(unnamed.AbstractAdRenderer<?> data);
}
