// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the plain self-rendered ad: title "Ad", no images or video;
// binding it reports exposure and a tap on a click view reports a click.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    /** Action type of an ad that opens a page (not a download). */
    static final int ACTION_LANDING_PAGE = 1;

    private final String ecpmLevel = StandIn.ecpmLevel();
    private boolean impressed;

    public void preloadVideoMaterial() {
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public String getAppPermissionLink() {
        return null;
    }

    @Override
    public String getAppPrivacyLink() {
        return null;
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public void biddingSuccess(String secondPrice) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public void recordImpression(View view) {
        impressed = true;
    }

    /**
     * Reports exposure one main-thread post later, without checking that the container is on
     * screen, and not at all after recordImpression; the real SDK waits until the view is visible.
     */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClick());
            }
        }
        StandIn.post(() -> {
            if (!impressed) {
                listener.onADExposed();
            }
        });
    }
}
