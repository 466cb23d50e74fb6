/*
 * Receives int codes for changes in loading and error state.
 */
package unnamed;

/**
 * 加载与错误状态监听器
 */
public interface ViewStateListener {

	void changeLoading(int code);

	void changeError(int code);

}
