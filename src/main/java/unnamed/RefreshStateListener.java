package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 状态监听器
 */
public interface RefreshStateListener {
    /**
     * 状态发生改变
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
