/*
 * Gives each AdEventListener3 callback shown here an empty body. A subclass can then override only
 * the refresh, load-more, state, size, offset or progress notifications it cares about and ignore
 * the rest.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MultiPurposeListenerAdapter implements AdEventListener3 {
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {}

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {}

    /**
     * Receives the previous and the new smartrefresh RefreshState; ignored by default.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {}

    @Override
    public void onDimensionChanged(DeviceFeature kernel, int extendHeight, int drawerHeight) {}

    @Override
    public void onFocusChanged(DeviceFeature kernel, boolean percent) {}

    @Override
    public void onOffsetChanged(RefreshHeader refreshHeader, int offset, int headerHeight) {}

    @Override
    public void onSizeChanged(RefreshHeader refreshHeader, int offset, int headerHeight) {}

    @Override
    public void onItemSizeChanged(DeviceFeature kernel, int offset, int headerHeight) {}

    /**
     * Carries the drag flag, a percent value and three int sizes; nothing is done with them by
     * default.
     */
    @Override
    public void onProgressUpdated(DeviceFeature kernel, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {}

    @Override
    public void onPlayerStateChanged(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {}

    @Override
    public void onViewToggled(RefreshHeader refreshHeader, boolean visible) {}
}
