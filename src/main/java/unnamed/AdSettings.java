/*
 * Plain mutable holder for one ad's settings, whose allow flag can be overridden by a nullable
 * Boolean.
 */
package unnamed;

import java.util.List;

public class AdSettings {
    /**
     * 200 and 500 follow the HTTP success and server-error codes; the negative values mark local
     * failure and cancellation.
     */
    public interface StatusCode {
        int SUCCESS = 200;
        int FAILED = -1;
        int CANCELED = -2;
        int SERVER_ERROR = 500;
    }

    public String adType;
    public String adId;
    public int priority = 1;
    public int maxCount;
    public boolean autoPlay;
    public boolean skippable;
    public long expireTime;
    public boolean allowed = true;
    public int retryCount;
    public RequestOptions2 adConfig;
    public List<String> imageUrls;
    /**
     * Null means no override; once set, it wins over allowed in isAllowed.
     */
    public Boolean allowedOverride;

    public AdSettings() {

    }

    public boolean isAllowed() {
        long startTime = System.currentTimeMillis();
        // The unboxing happens only after the null check, so an unset override never throws and
        // the result falls back to allowed, which starts as true.
        if (allowedOverride != null) {
            boolean isAllow = allowedOverride;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712487196457L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isAllow;
        }
        boolean isAllow = allowed;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196457L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAllow;
    }
}
