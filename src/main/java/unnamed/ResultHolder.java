package unnamed;

/**
 * 通用的结果持有类，用于封装返回码和数据
 * @param <T> 数据类型
 */
public class ResultHolder<T> {
    /**
     * 状态码，用于表示请求或操作的结果状态
     */
    public int code;
    /**
     * 数据，封装返回的实际数据
     */
    public T data;

    /**
     * 带参数的构造方法，初始化状态码和数据
     * @param code 结果状态码
     * @param data 初始化的数据
     */
    public ResultHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * 带参数的构造方法，初始化状态码，不初始化数据
     * @param code 结果状态码
     */
    public ResultHolder(int code) {
        this(code, null);
    }

    /**
     * 默认构造方法
     */
    public ResultHolder() {
    }

    /**
     * 获取状态码
     * @return 结果状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置状态码
     * @param code 状态码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置数据
     * @param data 要设置的数据
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * 获取数据
     * @return 封装的数据
     */
    public T getData() {
        return data;
    }
}
