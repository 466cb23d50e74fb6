// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): init and start report success. Without the content service there is
// no content: drama requests answer with no dramas, and each widget is a blank page (an empty fragment)
// whose feed reports an empty refresh to its listener.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DPSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static DPSdkConfig config;
    private static boolean started;

    private DPSdk() {
    }

    public static void init(Context context, String appId, DPSdkConfig sdkConfig) {
        // The context and app id go unused in this stub, whereas the real SDK initialises its
        // content service with them.
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        started = config != null;
        MAIN.post(() -> listener.onStartComplete(started, started ? "success" : "init not called"));
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new BlankWidget(null);
        }

        @Override
        public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
            return new BlankWidget(params.listener);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new BlankWidget(params.listener);
        }

        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            IDPDrawListener listener = params.listener;
            if (listener != null) {
                MAIN.post(listener::onDPRefreshFinish);
            }
            return new BlankWidget(null);
        }

        @Override
        public void requestDrama(List<Long> ids, DramaCallback callback) {
            // onError is never called in this stub, while the real SDK reports failed drama
            // requests through it.
            MAIN.post(() -> callback.onSuccess(new ArrayList<>(), new HashMap<>()));
        }

        @Override
        public void requestAllDrama(int page, int pageSize, boolean withHistory, DramaCallback callback) {
            MAIN.post(() -> callback.onSuccess(new ArrayList<>(), new HashMap<>()));
        }
    };

    private static final class BlankWidget implements IDPWidget {
        private final Fragment fragment = new Fragment();
        private final IDPNewsListener newsListener;
        private int dramaIndex;

        BlankWidget(IDPNewsListener newsListener) {
            this.newsListener = newsListener;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void refresh() {
            if (newsListener != null) {
                newsListener.onDPRefreshStart();
                newsListener.onDPRefreshFinish();
            }
        }

        @Override
        public void backRefresh() {
            refresh();
        }

        @Override
        public void destroy() {
        }

        @Override
        public void seekTo(long timestamp) {
        }

        @Override
        public void scrollToTop() {
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            dramaIndex = index;
        }

        @Override
        public int getCurrentDramaIndex() {
            return dramaIndex;
        }

        @Override
        public void setCurrentPage(int page) {
        }

        @Override
        public boolean canBackPress() {
            return true;
        }
    }
}
