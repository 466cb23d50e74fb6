// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): loads self-rendered ads; each is a plain ad
// (title "Ad", no images); binding it reports exposure, and a tap on a click view reports a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {
    /** Pattern type of a plain two-image ad (as opposed to video). */
    static final int PATTERN_IMAGE = 1;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        StandIn.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            // Always delivers max(1, count) ads and never reports a failure, so a count of 0 still
            // yields one ad. The real SDK fetches ads over the network and may deliver fewer ads
            // or none.
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new Plain());
            }
            listener.onADLoaded(ads);
        });
    }

    private static final class Plain implements NativeUnifiedADData {
        private final int ecpm = StandIn.ecpm();
        private final Map<String, Object> extraInfo = StandIn.extraInfo();
        private NativeADEventListener eventListener;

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
        public String getImgUrl() {
            return null;
        }

        @Override
        public List<String> getImgList() {
            return new ArrayList<>();
        }

        @Override
        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        @Override
        public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
            return null;
        }

        @Override
        public int getECPM() {
            return ecpm;
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(ecpm);
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return extraInfo;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(clicked -> {
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    });
                }
            }
            // Exposure is reported on the next main-loop turn whether or not the container is on
            // screen. The real SDK waits until the bound view is actually visible.
            StandIn.post(() -> {
                if (eventListener != null) {
                    eventListener.onADExposed();
                }
            });
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.eventListener = listener;
        }

        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        }

        @Override
        public void sendWinNotification(int price) {
        }

        @Override
        public void sendLossNotification(int price, int reason, String adnId) {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            eventListener = null;
        }
    }
}
