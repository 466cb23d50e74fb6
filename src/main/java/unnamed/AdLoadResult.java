/*
 * AdLoadResult records the outcome of one ad load: a key, a config name, a preposition id, the
 * AdLoader involved, and showing, preloaded and failed flags. Its constructor is private, so
 * instances come from Builder.create(key), chained Builder setters and build(). build() copies
 * each builder field into a new instance through the static setters. Those static setters and
 * prependKey can still change a built result in place, so a result is not fixed after build() and
 * holders of the same reference see every change.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadResult {
    private boolean showing;

    private String configName;

    private boolean preloaded;

    /**
     * Left null unless the builder was given a loader; getLoader() returns it as stored.
     */
    private AdLoader loader;

    /**
     * Only filled through Builder.setPrepositionId or the static setter; null otherwise.
     */
    private String prepositionId;

    private String key;

    private boolean failed;

    /**
     * Private so that code outside this class gets a result only through Builder.build(), which
     * then fills every field.
     */
    private AdLoadResult() {
    }

    /**
     * Static setters take the target result as an argument instead of acting on this. Each writes
     * one field and returns the value it was given, so a call can stand in an expression that
     * yields the stored value. None of them checks for null, whether for the result or the value.
     */
    public static boolean setShowing(AdLoadResult result, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.showing = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setConfigName(AdLoadResult result, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.configName = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static boolean setPreloaded(AdLoadResult result, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.preloaded = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static AdLoader setLoader(AdLoadResult result, AdLoader newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.loader = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setPrepositionId(AdLoadResult result, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.prepositionId = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static String setKey(AdLoadResult result, String newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.key = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    public static boolean setFailed(AdLoadResult result, boolean newValue) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        result.failed = newValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newValue;
    }

    /**
     * The getters read their field straight into a local and return it. There is no defaulting, so
     * an unset reference field comes back null and an unset flag comes back false.
     */
    public boolean isFailed() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        boolean isFailed = this.failed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFailed;
    }

    public String getPrepositionId() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String prepositionId = this.prepositionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prepositionId;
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

    public String getConfigName() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String configName = this.configName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configName;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        String key = this.key;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Concatenates the prefix in front of the current key and stores the result, changing this
     * instance in place. With Java string concatenation a null on either side becomes the text
     * "null": prefix "p_" with key null gives "p_null", and a null prefix with key "k" gives
     * "nullk". Calling it twice with "a" on key "k" gives "aak".
     */
    public void prependKey(String prefix) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        this.key = prefix + this.key;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects field values before an AdLoadResult exists. Any field left unset keeps its Java
     * default, false for the flags and null for configName, loader and prepositionId.
     */
    public static final class Builder {
        private String key;

        private String configName;

        private boolean preloaded;

        private AdLoader loader;

        private String prepositionId;

        private boolean failed;

        private boolean showing;

        /**
         * Private, so create(key) is the only way in; the key given here can still be replaced
         * later by setKey.
         */
        private Builder(String key) {
            this.key = key;
        }

        /**
         * Static factory that wraps the private constructor; a null key is accepted and stored as
         * is.
         */
        public static Builder create(String key) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            Builder builder = new Builder(key);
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

        /**
         * Overwrites the key passed to create(), so the last value set before build() wins.
         */
        public Builder setKey(String key) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.key = key;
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

        public Builder setConfigName(String configName) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.configName = configName;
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

        /**
         * Creates a new result on every call, so one builder can produce several independent
         * results with the same values. Later builder changes do not reach results that were
         * already built.
         */
        public AdLoadResult build() {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            AdLoadResult result = new AdLoadResult();
            // Each field goes through the static setter for that field; the order has no effect
            // because each setter writes a separate field.
            AdLoadResult.setKey(result, this.key);
            AdLoadResult.setConfigName(result, this.configName);
            AdLoadResult.setPrepositionId(result, this.prepositionId);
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

        /**
         * Like the other builder setters, it returns this so calls can be chained before build().
         */
        public Builder setPrepositionId(String prepositionId) {
            long startTime = System.currentTimeMillis();// 记录当前的时间戳
            this.prepositionId = prepositionId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
