/*
 * Holds a token with its key, retry count and an absolute expiry time in epoch milliseconds. It
 * counts as valid only while that time is later than now.
 */
package unnamed;

/**
 * Token封装，有key、过期时间、重试次数、token值等
 *
 */

public class ExpiringToken {
    public String key;
    public long expiryTime;//过期时间
    public int retryCount;//重试次数
    public String token;//token值

    public ExpiringToken(String k) {
        key = k;
    }

    public void invalidate() {
        // Zero is always in the past, so isValid stays false until a new expiry is set.
        expiryTime = 0;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean isValid() {
        return expiryTime > System.currentTimeMillis();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
