package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadResult {
    private boolean showing;

    private String adId;

    private boolean preloaded;

    private AdLoader loader;

    private String requestId;

    private String log;

    private boolean failed;

    private AdLoadResult() {
    }

    public static boolean setShowing(AdLoadResult e, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.showing = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setAdId(AdLoadResult e, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.adId = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static boolean setPreloaded(AdLoadResult e, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.preloaded = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static AdLoader setLoader(AdLoadResult e, AdLoader newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.loader = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setRequestId(AdLoadResult e, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.requestId = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setLog(AdLoadResult e, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.log = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static boolean setFailed(AdLoadResult e, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        e.failed = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public boolean isFailed() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        boolean isFailed = this.failed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFailed;
    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String requestId = this.requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        AdLoader loader = this.loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean isShowing() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        boolean isShowing = this.showing;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowing;
    }

    public boolean isPreloaded() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        boolean isPreloaded = this.preloaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPreloaded;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String adId = this.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getLog() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String log = this.log;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    public void appendLog(String appendingLog) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        this.log = appendingLog + this.log;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final class Builder {
        private String log;

        private String adId;

        private boolean preloaded;

        private AdLoader loader;

        private String requestId;

        private boolean failed;

        private boolean showing;

        private Builder(String log) {
            this.log = log;
        }

        public static Builder create(String log) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            Builder builder = new Builder(log);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        public Builder setShowing(boolean showing) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.showing = showing;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLog(String log) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.log = log;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setFailed(boolean failed) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.failed = failed;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAdId(String adId) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.adId = adId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setPreloaded(boolean preloaded) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.preloaded = preloaded;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.loader = loader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdLoadResult build() {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            AdLoadResult result = new AdLoadResult();
            AdLoadResult.setLog(result, this.log);
            AdLoadResult.setAdId(result, this.adId);
            AdLoadResult.setRequestId(result, this.requestId);
            AdLoadResult.setLoader(result, this.loader);
            AdLoadResult.setShowing(result, this.showing);
            AdLoadResult.setPreloaded(result, this.preloaded);
            AdLoadResult.setFailed(result, this.failed);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public Builder setRequestId(String requestId) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.requestId = requestId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
