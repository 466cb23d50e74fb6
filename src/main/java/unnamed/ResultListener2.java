package unnamed;

/**
 * 结果 监听器
 */
public interface ResultListener2 extends LoadErrorListener {
    /**
     * 当得到 数据后的 监听
     */
    void onResult(FragmentHost result);
}
