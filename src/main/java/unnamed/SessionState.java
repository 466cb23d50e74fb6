/*
 * Collects the values of one ad request into a mutable record that reporting code fills through
 * setters and reads through getters. fromPositionConfig seeds the position's fields, and loaders
 * add the rest as the request goes on. Several setters and getters are other names for the same
 * field, so the last write under any name wins and a read under any name returns that value.
 * Nothing is validated: every setter stores its argument as given.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * The record of one ad request and its loader that the ad core reports: position, source, strategy, times and prices.
 * Some values are written and read under more than one name; each such value has one field.
 */
public class SessionState {
    /**
     * The raw position id, kept separate from positionId, which fromPositionConfig fills with the
     * virtual id.
     */
    private String adPosId;
    private String address;
    /**
     * Written by setComment and read by getLabel.
     */
    private String label;
    /**
     * Holds the strategy id after fromPositionConfig until setConfigKey replaces it.
     */
    private String configKey;
    /**
     * Written by setDescription, setLabel2 and setUrl3 alike; getDescription and getDescription2
     * both return it.
     */
    private String description;
    /**
     * Written by setEndpoint2 and setUrl alike; getEndpoint returns it.
     */
    private String endpoint;
    private String footer;
    private String format;
    private String host;
    private String identifier;
    private String key;
    private String key2;
    private String label3;
    private String label5;
    private String location;
    private String logTag;
    /**
     * Read back under the name getName4.
     */
    private String owner;
    private String placementKey;
    private String positionKey;
    private String positionName;
    /**
     * getPositionId and getSlotName both return this value.
     */
    private String positionId;
    private String requestUrl;
    private String sourceKey;
    private String extraTag;
    private String token2;
    private String username;
    /**
     * Only the reference is kept, so later changes to the caller's object show up in this record.
     */
    private JSONObject payload;
    private int count;
    private int level2;
    /**
     * Read back under the name getOffset2.
     */
    private int level3;
    private int pageNumber;
    private int pageSize;
    private int priority;
    private int slot;
    private int volume;
    /**
     * Seeded by fromPositionConfig and overwritten by setPosType.
     */
    private int posType;
    private int region;
    private long expireTime;
    private long expiresAt;
    private long modified;
    /**
     * Read back under the name getTimestamp2.
     */
    private long timestamp;
    private long remaining;
    /**
     * Written by both setScale and setThreshold, so getRate returns whichever came last:
     * setScale(1.5) followed by setThreshold(0.8) reads 0.8.
     */
    private double rate;
    /**
     * Set by setRatio and returned unchanged by getEffectiveRate; no other rate is mixed in.
     */
    private double ratio;
    private double progress;
    private double scale2;
    private double weight;
    private boolean verbose;
    private boolean visible2;
    /**
     * Read back under the name isActive3.
     */
    private boolean cacheable;
    /**
     * Written by setCachedFlag and read by getForced.
     */
    private boolean forced;
    private boolean enabled3;
    private boolean active;
    private int ecpmLimit;
    /**
     * setSummaryRange stores this pair together, without checking the index against the limit.
     */
    private int summaryIndex;
    private int summaryLimit;
    // the GDT response's values that its loader keeps for the report
    private String serverUrl;
    private String title2;
    private String domain;
    private String header;
    private String secret;

    /** A record for the position of {@code config}: its virtual position id, name, strategy id and position type. */
    public static SessionState fromPositionConfig(PositionConfigBean config) {
        // Only four fields are filled here; every other field keeps its Java default (null, 0, 0.0
        // or false) until a setter runs.
        SessionState state = new SessionState();
        // config must not be null; each value is copied once, so later changes to the bean don't
        // reach this record.
        state.positionId = config.getVAdPosId();
        state.positionName = config.getAdPosName();
        state.configKey = config.getStgId();
        state.posType = config.getAdPositionType();
        return state;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores into label, which getLabel returns.
     */
    public void setComment(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel2(String description) {
        this.description = description;
    }

    /**
     * Writes description, not endpoint.
     */
    public void setUrl3(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription2() {
        return description;
    }

    public void setEndpoint2(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setUrl(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public void setLabel5(String label5) {
        this.label5 = label5;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public void setToken2(String token2) {
        this.token2 = token2;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns owner, as set by setOwner.
     */
    public String getName4() {
        return owner;
    }

    /**
     * Returns positionId, the same value that getPositionId returns.
     */
    public String getSlotName() {
        return positionId;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    /**
     * Returns level3, as set by setLevel3.
     */
    public int getOffset2() {
        return level3;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public int getRegion() {
        return region;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the timestamp set by setTimestamp.
     */
    public long getTimestamp2() {
        return timestamp;
    }

    public long getRemaining2() {
        return remaining;
    }

    public void setScale(double rate) {
        this.rate = rate;
    }

    /**
     * Writes the same field as setScale.
     */
    public void setThreshold(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Returns ratio as stored by setRatio, without any computation.
     */
    public double getEffectiveRate() {
        return ratio;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setScale2(double scale2) {
        this.scale2 = scale2;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /**
     * Returns cacheable, as set by setCacheable.
     */
    public boolean isActive3() {
        return cacheable;
    }

    /**
     * Writes forced, which getForced returns.
     */
    public void setCachedFlag(boolean forced) {
        this.forced = forced;
    }

    public boolean getForced() {
        return forced;
    }

    public void setEnabled3(boolean enabled3) {
        this.enabled3 = enabled3;
    }

    public boolean getActive() {
        return active;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * Both values are set in one call; for example, setSummaryRange(2, 10) stores index 2 and
     * limit 10.
     */
    public void setSummaryRange(int index, int limit) {
        this.summaryIndex = index;
        this.summaryLimit = limit;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
