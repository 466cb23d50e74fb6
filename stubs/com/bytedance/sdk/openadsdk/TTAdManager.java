// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the manager that makes loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getBiddingToken(AdSlot slot, boolean express, int adType);
}
