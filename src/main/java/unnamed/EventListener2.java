package unnamed;

/**
 * 事件回调接口
 */
public interface EventListener2 extends LoadErrorListener {

    /**
     * 回调消息
     * @param eventResultInfo 事件数据
     */
    void onEvent(FragmentHost2 eventResultInfo);
}
