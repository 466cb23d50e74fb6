// Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk): how the video of a self-rendered ad is played.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    boolean isVideoSoundEnable();
}
