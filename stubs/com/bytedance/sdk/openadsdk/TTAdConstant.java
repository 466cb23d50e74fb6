// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): constants that the app passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int HORIZONTAL = 2;
    int VERTICAL = 1;

    enum RitScenes {
        HOME_OPEN_BONUS, GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
