/*
 * Holds eight string settings that are filled through a Builder and read back through getters that
 * transform each stored value. Builder collects values in its own fields, and build() creates a
 * fresh instance with the private constructor and copies every field across through the public
 * static setters, so later builder calls do not change an instance already built. Each getter
 * passes its raw field as the third argument to a PlatformKeyStore singleton method, along with
 * two StringDecoder.decode results, and returns that method's result instead of the raw field. The
 * public int constructor passes 0 and the value to ValueHolder and leaves all string fields null.
 */
package unnamed;

public class ConfigValue extends ValueHolder<Integer> {
    /**
     * Mode constants; MODE_TWO is derived from MODE_ONE, so it equals 2.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = MODE_ONE + 1;

    /**
     * Passes 0 and the given value to ValueHolder; the string settings stay null because this path
     * never goes through the Builder.
     */
    public ConfigValue(int value) {
        super(0, value);
    }

    /**
     * Raw values as set by build() or the static setters; every getter below returns a value
     * computed from these fields, never the field itself.
     */
    private String title;
    private String appId;
    private String channel;
    private String region;
    private String version;
    private String userId;
    private String token;
    private String secret;

    /**
     * Called only from Builder.build() in this class; an instance made here starts with every
     * string field null until build() copies the builder's values in.
     */
    private ConfigValue() {
    }

    /**
     * Returns a new, empty Builder; each call gives an independent builder with all fields null.
     */
    public static Builder newBuilder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Mutable staging area: each setter overwrites one field and returns this for chaining; a
     * field never set stays null and build() copies it as null.
     */
    public static class Builder {
        private String title;
        private String appId;
        private String channel;
        private String region;
        private String version;
        private String userId;
        private String token;
        private String secret;

        /**
         * Private, so builders come from newBuilder() rather than direct construction.
         */
        private Builder() {
        }

        /**
         * Calling a setter again replaces the earlier value; no setter checks for null or empty
         * input.
         */
        public Builder setUserId(String userId) {
            long startTime = System.currentTimeMillis();
            this.userId = userId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannel(String channel) {
            long startTime = System.currentTimeMillis();
            this.channel = channel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setToken(String token) {
            long startTime = System.currentTimeMillis();
            this.token = token;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSecret(String secret) {
            long startTime = System.currentTimeMillis();
            this.secret = secret;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAppId(String appId) {
            long startTime = System.currentTimeMillis();
            this.appId = appId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setRegion(String region) {
            long startTime = System.currentTimeMillis();
            this.region = region;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copies all eight builder fields into a new instance; the order of the static setter
         * calls does not matter because each writes a distinct field. The builder stays usable, so
         * calling build() again yields a separate instance holding the builder's current values.
         */
        public ConfigValue build() {
            long startTime = System.currentTimeMillis();
            ConfigValue configValue = new ConfigValue();
            ConfigValue.setToken(configValue, this.token);
            ConfigValue.setAppId(configValue, this.appId);
            ConfigValue.setVersion(configValue, this.version);
            ConfigValue.setRegion(configValue, this.region);
            ConfigValue.setTitle(configValue, this.title);
            ConfigValue.setChannel(configValue, this.channel);
            ConfigValue.setSecret(configValue, this.secret);
            ConfigValue.setUserId(configValue, this.userId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configValue;
        }

        /**
         * Declared after build() but works like the other setters, and build() still copies
         * version.
         */
        public Builder setVersion(String version) {
            long startTime = System.currentTimeMillis();
            this.version = version;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * The static setters write straight into the given instance's field without any transformation
     * and return the same value they were passed; a null configValue raises a NullPointerException
     * on the field write.
     */
    public static String setTitle(ConfigValue configValue, String title) {
        long startTime = System.currentTimeMillis();
        configValue.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public static String setAppId(ConfigValue configValue, String appId) {
        long startTime = System.currentTimeMillis();
        configValue.appId = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    public static String setChannel(ConfigValue configValue, String channel) {
        long startTime = System.currentTimeMillis();
        configValue.channel = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    public static String setRegion(ConfigValue configValue, String region) {
        long startTime = System.currentTimeMillis();
        configValue.region = region;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    public static String setVersion(ConfigValue configValue, String version) {
        long startTime = System.currentTimeMillis();
        configValue.version = version;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    public static String setUserId(ConfigValue configValue, String userId) {
        long startTime = System.currentTimeMillis();
        configValue.userId = userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    public static String setToken(ConfigValue configValue, String token) {
        long startTime = System.currentTimeMillis();
        configValue.token = token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Like the other static setters, returns its argument unchanged, so a caller can assign and
     * use the value in one expression.
     */
    public static String setSecret(ConfigValue configValue, String secret) {
        long startTime = System.currentTimeMillis();
        configValue.secret = secret;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secret;
    }

    /**
     * Returns PlatformKeyStore's getAppSecureKey result for the stored appId rather than appId
     * itself; the first two arguments are computed through StringDecoder.decode on every call.
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String appSecureKey = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.appId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }

    /**
     * getTitle is the only getter that goes through the store's getAppPartner method.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String appPartner = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPartner;
    }

    /**
     * Uses the same store method as getAppId and getRegion, applied to the stored secret.
     */
    public String getSecret() {
        long startTime = System.currentTimeMillis();
        String appSecureKey = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.secret);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }

    /**
     * getVersion, getToken and getUserId all use getPlatformKey and differ only in which field
     * they pass as the third argument.
     */
    public String getVersion() {
        long startTime = System.currentTimeMillis();
        String platformKey = PlatformKeyStore.getInstance().getPlatformKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.version);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformKey;
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        String platformKey = PlatformKeyStore.getInstance().getPlatformKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.token);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformKey;
    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String platformKey = PlatformKeyStore.getInstance().getPlatformKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.userId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformKey;
    }

    /**
     * getChannel uses the store's getAppId method, while the getter named getAppId uses
     * getAppSecureKey; keep this mapping in mind when changing either getter.
     */
    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String appId = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.channel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * The third getter backed by getAppSecureKey; when region was never set, the store receives
     * null as its third argument.
     */
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String appSecureKey = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.region);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }
}
