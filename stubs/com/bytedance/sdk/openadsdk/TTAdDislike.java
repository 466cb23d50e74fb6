// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the dislike (close) callback of express ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
