/*
 * Receives integer progress states, drawn from the three constants below, plus a separate
 * dismissal call.
 */
package unnamed;

/**
 * 进度回调接口
 */
public interface PrivacyCallback {

    int stateNone = 0;
    int stateStarted = 1;
    int stateCompleted = 2;

    /**
     * 进度状态回调
     */
    void onProgress(int state);

    /**
     * 结束回调
     */
    void onDismissed();
}
