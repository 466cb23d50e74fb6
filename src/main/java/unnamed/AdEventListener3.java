/*
 * Callback contract that joins ViewEventSource and RefreshStateListener and adds events about a
 * RefreshHeader or a DeviceFeature item: drag progress, size and offset changes, attach or detach,
 * and focus changes.
 */
package unnamed;

public interface AdEventListener3 extends ViewEventSource, RefreshStateListener {

    /**
     * Progress is given both as a float and as current and total destination values, so an
     * implementer can use either form.
     */
    void onPlayerStateChanged(RefreshHeader layout, boolean isHeader, float renderProgress, int currentDestination, int totalDestination, int viewHeight);

    void onViewToggled(RefreshHeader layout, boolean isAttached);

    void onItemSizeChanged(DeviceFeature item, int currentHeight, int totalHeight);

    void onFocusChanged(DeviceFeature item, boolean gainFocus);

    void onProgressUpdated(DeviceFeature item, boolean isHeader, float renderProgress, int currentDestination, int totalDestination, int viewHeight);

    void onSizeChanged(RefreshHeader header, int currentDestination, int totalDestination);

    void onDimensionChanged(DeviceFeature item, int currentHeight, int totalHeight);

    void onOffsetChanged(RefreshHeader header, int currentHeight, int totalHeight);
}
