/*
 * Mutable bag of playback settings held in public fields, with no defaults beyond Java's zero,
 * false and null.
 */
package unnamed;

import android.content.Context;

public class PlayerOptions {
    public Context context;
    public String appKey;
    public String url;

    // 音量大小
    public int volume;

    // 为true时，播放结束后，会自动重新播放
    public boolean loop;

    // 为true时，自动播放
    public boolean autoPlay;

    // 为true时，全屏播放
    public boolean fullScreen;

    public boolean showAd;

    public int width;
    public int height;
    public int bitrate;

    // 为true时，不发声
    public boolean muted;
    public String title;
}
