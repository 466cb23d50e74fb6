/*
 * Keeps a lazily created singleton whose getToken and setToken read and write a single value in
 * MediaStoreProps under one decoded key.
 */
package unnamed;

public class TokenCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile TokenCache instance;
    private static final String TOKEN_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 私有构造函数，防止外部实例化
     */
    private TokenCache() {

    }

    /**
     * 获取单例实例
     * @return 单例实例
     */
    public static TokenCache getInstance() {
        if (instance == null) {
            synchronized (TokenCache.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new TokenCache();
                }
            }
        }
        return instance;

    }

    /**
     * 获取缓存的token
     * @return token，如果没有则返回空字符串
     */
    public String getToken() {
        return MediaStoreProps.getInstance().get(TOKEN_KEY, "");
    }

    /**
     * 缓存token
     * @param token 要缓存的token
     */
    public void setToken(String token) {
        MediaStoreProps.getInstance().put(TOKEN_KEY, token);
    }
}
