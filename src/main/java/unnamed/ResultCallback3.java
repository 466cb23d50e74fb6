package unnamed;

/**
 * 内容回调
 */
public interface ResultCallback3 {
    /**
     * 获取结果
     * @param isSuccess 是否成功
     * @param content   内容
     */
    void onResult(boolean isSuccess, String content);
}
