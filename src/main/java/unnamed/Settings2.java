/*
 * Holds one position-config request's values, filled through the nested Builder and read back
 * through plain getters. The Builder makes a single Settings2 up front, and each setter writes
 * straight into it. The set and with pairs for path, mode, label, price and callback are aliases
 * that end in the same field. Unset fields keep Java defaults: null for the strings, price, scores
 * and callback, 0 for the ints, and false for enabled.
 */
package unnamed;

import java.util.Map;

/**
 * Parameters of a position-config request: the position path, the request name, the placement label, the bid
 * strategy mode and level, the price of the cached ad, the scores of the loaders, and the callback that gets the answer.
 */
public class Settings2 {
    /**
     * The only code value that isKindOne tests for.
     */
    public static final int KIND_ONE = 1;

    private String path;
    private String name;
    private String label;
    private int mode;
    private int level;
    private int adType;
    private int pageCount;
    /**
     * Boxed, so an unset price stays null rather than 0; callers that unbox it must check for null
     * first.
     */
    private Double cachePrice;
    /**
     * Held as given and not copied, so later changes to the caller's map show through getScores.
     */
    private Map<String, Double> scores;
    private boolean enabled;
    private ConfigCallback config;

    private Settings2() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Names a bid strategy type for the log. */
    public static String describeCode(int code) {
        // Gives the number in decimal with no name lookup, e.g. 1 becomes "1".
        return String.valueOf(code);
    }

    public static boolean isKindOne(int code) {
        return code == KIND_ONE;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public int getAdType() {
        return adType;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public Map<String, Double> getScores() {
        return scores;
    }

    public boolean hasScores() {
        // False both for an unset map and for an empty one, so callers can skip score handling in
        // either case.
        return scores != null && !scores.isEmpty();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ConfigCallback getConfig() {
        return config;
    }

    public static class Builder {
        /**
         * This is the one instance that build hands out. Setters called after build still change
         * the returned object, and a second build returns the same object.
         */
        private final Settings2 settings = new Settings2();

        public Builder withPath(String path) {
            settings.path = path;
            return this;
        }

        public Builder setPath(String path) {
            return withPath(path);
        }

        public Builder withName(String name) {
            settings.name = name;
            return this;
        }

        public Builder withLabel(String label) {
            settings.label = label;
            return this;
        }

        public Builder setPlacementKey(String placementKey) {
            return withLabel(placementKey);
        }

        public Builder withMode(int mode) {
            settings.mode = mode;
            return this;
        }

        public Builder setMode(int mode) {
            return withMode(mode);
        }

        public Builder withLevel(int level) {
            settings.level = level;
            return this;
        }

        public Builder setAdType(int adType) {
            settings.adType = adType;
            return this;
        }

        public Builder setPageCount(int pageCount) {
            settings.pageCount = pageCount;
            return this;
        }

        public Builder withEcpm(Double cachePrice) {
            settings.cachePrice = cachePrice;
            return this;
        }

        public Builder setEcpm(Double ecpm) {
            return withEcpm(ecpm);
        }

        public Builder setScores(Map<String, Double> scores) {
            settings.scores = scores;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            settings.enabled = enabled;
            return this;
        }

        public Builder withConfig(ConfigCallback config) {
            settings.config = config;
            return this;
        }

        public Builder setCallback(ConfigCallback callback) {
            return withConfig(callback);
        }

        public Settings2 build() {
            return settings;
        }
    }
}
