/*
 * Receives playback start, pause, play, completion, page-close and error events.
 */
package unnamed;

/**
 * 播放状态的回调。
 */
public interface PlayerListener {
    void onStart();

    void onPause();

    void onCompletion();

    void onPlay();

    void onPageClose();

    void onError(int what, String extra);
}
