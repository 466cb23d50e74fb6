package unnamed;

/**
 * 这是一个继承Runnable的标记接口，不添加任何新方法。
 */
public interface RunnableTask extends Runnable {
}
