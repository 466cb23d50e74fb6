package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 状态上报与处理接口
 */
public interface Logger5 {

    /**
     * 接收到状态后触发该接口
     */
    void reportStatus(int state,
                      @Nullable String failedMsg, @NonNull String extJson);

    boolean handleStatus(int currState, @Nullable String accountId);
}
