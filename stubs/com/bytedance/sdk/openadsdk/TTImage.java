// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad image (the plain ad has none).
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
