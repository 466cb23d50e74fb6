/*
 * Contract for a page that hosts ads: it hands out its banner container, native-ad group and
 * owning Activity, and lets callers drive loading indicators, refresh, reload and closing.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdPageView {
    void close();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoadingDialog();

    void hideLoadingPage();

    void onRefreshComplete();

    void pullToRefresh();

    void reload();

    void showLoadingDialog();

    void showLoadingPage();

    void updateTipStatus(int status);

    /**
     * Each enable method takes a flag that switches one page behaviour on or off.
     */
    void enableOnBackPressed(boolean enabled);

    void enableOnResumeOnPause(boolean enabled);

    void enablePullToRefresh(boolean enabled);

    void enableReloadWhenLogin(boolean enabled);

    Activity getActivity();
}
