// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): splash listener.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onAdClick();

    void onLpClosed();
}
