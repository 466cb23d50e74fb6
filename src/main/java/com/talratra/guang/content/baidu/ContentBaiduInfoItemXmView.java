/*
 * Acts as a list row that shows an ad for one NamedValue entry. It keeps one BaiduInfoAdController
 * per entry in a map, so binding the same entry again reuses its controller instead of creating a
 * new one. The remove listener is passed to each controller when that controller is created.
 * release tears down every cached controller and is used from the fragment's onDestroy.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;
import unnamed.BaiduInfoAdController;
import unnamed.AdItem2;
import unnamed.NamedValue;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    private ItemRemoveListener listener;
    /**
     * Cache of ad controllers keyed by list entry. It is set to null by release.
     */
    private Map<AdItem2, BaiduInfoAdController> adControllers = new HashMap<>();

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    /**
     * Shows the ad for the given entry, creating and caching a controller on first use. All other
     * children are hidden so only this entry's ad view stays visible. retryAttach is then called
     * on every bind, not only the first.
     */
    public void showAd(NamedValue channelSource) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (channelSource == null) {

            long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
            if (elapsed > 1712487196640L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BaiduInfoAdController adController = adControllers.get(channelSource);
        if (adController == null) {
            adController = new BaiduInfoAdController(this, channelSource);
            // The listener is captured only when the controller is created. Controllers cached
            // before a later setItemRemoveListener call keep the earlier listener.
            adController.setAdListener(listener);
            adControllers.put(channelSource, adController);
        }
        View adView = adController.getAdView();
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            if (adView != childView && childView != null &&
                    childView.getVisibility() != View.INVISIBLE) {
                // INVISIBLE rather than GONE, so the hidden children keep their layout space.
                childView.setVisibility(View.INVISIBLE);
            }
        }
        adController.retryAttach();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196640L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setItemRemoveListener(ItemRemoveListener listener) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        this.listener = listener;

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196640L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases every cached controller, then clears and drops the map and the listener. showAd
     * relies on the map, so this belongs at the end of the view's life.
     */
    public void release() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (adControllers != null) {
            for (AdItem2 channelSource : adControllers.keySet()) {
                BaiduInfoAdController adController = adControllers.get(channelSource);
                if (adController != null) {
                    adController.release();
                }
            }
            adControllers.clear();
            adControllers = null;
        }
        listener = null;

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196640L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callback, passed on to each ad controller, through which the fragment removes an ad row from
     * its list.
     */
    public interface ItemRemoveListener {
        void onItemRemoved(AdItem2 channelSource);
    }
}
