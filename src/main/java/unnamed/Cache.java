/*
 * Holds one cache's settings: a name, six boolean flags, a capacity and four listener references.
 * These settings are assembled through the nested Builder. newBuilder fixes the name, and the
 * Builder's chained setters record the other values. build then copies every recorded value into a
 * fresh Cache through the public static setters, because the Cache constructor is private. The
 * getters read the fields back exactly as stored. The static setters are public, so any caller can
 * still change a built Cache's fields afterwards.
 */
package unnamed;

/**
 * Instances come from Builder.build, the only code shown that calls the private constructor.
 * Fields take whatever the builder held, with no checks on nulls or ranges.
 */
public final class Cache {

  /**
   * Instantiates a new {@link Cache} Builder.
   *
   * @param name the name of the cache
   * @return the new builder instance
   */
  public static Builder newBuilder(String name) {
    long startTime = System.currentTimeMillis();
    // The name passed here is the only way to fill the builder's final name field. A null name is
    // stored as is and later copied into every Cache the builder builds.
    Builder builder = new Builder(name);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return builder;
  }

  /** Builds a {@link Cache}. */
  public static class Builder {

    /**
     * Final and set once in the private constructor, so every Cache built from this builder gets
     * the same name.
     */
    private final String name;
    /**
     * Five of the flags default to true and verbose defaults to false. A flag keeps its default
     * unless its setter is called before build.
     */
    private boolean cacheable = true;
    /**
     * The listener references start null and stay null in the built Cache unless set. build copies
     * the reference, not the object, so the builder and every Cache built from it share the same
     * listener instance.
     */
    private ResultListener2 handler;
    private AdEventListener2 loader;
    private PlayerListener config;
    private AdEventListener eviction;
    private boolean readOnly = true;
    /**
     * Defaults to 0 and is never range-checked, so zero or negative values pass straight into the
     * Cache.
     */
    private int capacity;
    private boolean synchronous = true;
    private boolean persistent = true;
    private boolean active = true;
    private boolean verbose = false;

    /**
     * Sets cacheable.
     *
     * @param cacheable the cacheable
     * @return this builder
     */
    public Builder setCacheable(boolean cacheable) {
      long startTime = System.currentTimeMillis();
      {
        // Later calls overwrite earlier ones. Only the value held when build runs reaches the
        // Cache.
        this.cacheable = cacheable;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      // Returning this lets setters chain, as in
      // newBuilder(n).setCapacity(10).setVerbose(true).build().
      return this;
    }

    /**
     * Sets loader.
     *
     * @param loader the loader
     * @return this builder
     */
    public Builder setLoader(AdEventListener2 loader) {
      long startTime = System.currentTimeMillis();
      {
        // Null is accepted and clears any loader set earlier, so the built Cache's getLoader then
        // returns null.
        this.loader = loader;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets readonly.
     *
     * @param readOnly the readonly
     * @return this builder
     */
    public Builder setReadOnly(boolean readOnly) {
      long startTime = System.currentTimeMillis();
      {
        // Passing false here is the only way to get a Cache whose isReadOnly is false, since the
        // default is true.
        this.readOnly = readOnly;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets handler.
     *
     * @param handler the handler
     * @return this builder
     */
    public Builder setHandler(ResultListener2 handler) {
      long startTime = System.currentTimeMillis();
      {
        // Null is accepted, and a null handler is carried into the Cache as is.
        this.handler = handler;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets synchronous.
     *
     * @param synchronous the synchronous
     * @return this builder
     */
    public Builder setSynchronous(boolean synchronous) {
      long startTime = System.currentTimeMillis();
      {
        this.synchronous = synchronous;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets persistent.
     *
     * @param persistent the persistent
     * @return this builder
     */
    public Builder setPersistent(boolean persistent) {
      long startTime = System.currentTimeMillis();
      {
        this.persistent = persistent;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets capacity.
     *
     * @param capacity the capacity
     * @return this builder
     */
    public Builder setCapacity(int capacity) {
      long startTime = System.currentTimeMillis();
      {
        // Stored without validation; setCapacity(-5) leads to getCapacity() returning -5 on the
        // built Cache.
        this.capacity = capacity;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets active.
     *
     * @param active the active
     * @return this builder
     */
    public Builder setActive(boolean active) {
      long startTime = System.currentTimeMillis();
      {
        this.active = active;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets eviction.
     *
     * @param eviction the eviction
     * @return this builder
     */
    public Builder setEviction(AdEventListener eviction) {
      long startTime = System.currentTimeMillis();
      {
        // Null is accepted and clears any eviction listener set earlier.
        this.eviction = eviction;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets verbose.
     *
     * @param verbose the verbose
     * @return this builder
     */
    public Builder setVerbose(boolean verbose) {
      long startTime = System.currentTimeMillis();
      {
        // The only flag whose default is false, so it must be set to true explicitly.
        this.verbose = verbose;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Sets config.
     *
     * @param cb the config
     * @return this builder
     */
    public Builder setConfig(PlayerListener cb) {
      long startTime = System.currentTimeMillis();
      {
        // The parameter is named cb, but it fills the config field and reaches the Cache through
        // Cache.setConfig.
        this.config = cb;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return this;
    }

    /**
     * Builds the instance.
     *
     * @return the built {@link Cache}
     */
    public Cache build() {
      long startTime = System.currentTimeMillis();
      final Cache cache;
      {
        // Each call makes a new Cache, so one builder can produce several caches. Changing the
        // builder afterwards leaves caches already built unchanged, apart from the shared listener
        // objects.
        cache = new Cache();
        // The order of these copies does not matter, because each static setter writes one field
        // and reads no other. Their return values are ignored here.
        Cache.setHandler(cache, handler);
        Cache.setLoader(cache, loader);
        Cache.setCacheable(cache, cacheable);
        Cache.setReadOnly(cache, readOnly);
        Cache.setSynchronous(cache, synchronous);
        Cache.setActive(cache, active);
        Cache.setPersistent(cache, persistent);
        Cache.setCapacity(cache, capacity);
        Cache.setVerbose(cache, verbose);
        // Name is copied like the other fields. Without this call the built Cache's getName would
        // return null.
        Cache.setName(cache, name);
        Cache.setEviction(cache, eviction);
        Cache.setConfig(cache, config);
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
      return cache;
    }

    /**
     * Private, so builders come only from newBuilder, which supplies the name.
     */
    private Builder(String name) {
      this.name = name;
    }
  }

  /**
   * These fields are written only by the static setters below. A Cache that has not gone through
   * build holds Java defaults of false, 0 and null. Those differ from the builder's defaults,
   * which are true for five of the flags.
   */
  private boolean cacheable;
  private ResultListener2 handler;
  private AdEventListener2 loader;
  private PlayerListener config;
  private AdEventListener eviction;
  private int capacity;
  private boolean readOnly;
  private boolean synchronous;
  private boolean persistent;
  private boolean active;
  private boolean verbose;
  /**
   * Not final, so setName can change it on a Cache that is already built.
   */
  private String name;

  /**
   * Gets the name of the cache.
   *
   * @return the name of the cache
   */
  public String getName() {
    long startTime = System.currentTimeMillis();
    try {
      // Returns the stored reference, which is null if newBuilder was given null.
      return name;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the persistent flag.
   *
   * @return whether the cache is persistent or not
   */
  public boolean isPersistent() {
    long startTime = System.currentTimeMillis();
    try {
      // True unless setPersistent(false) was called on the builder or on this Cache.
      return persistent;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the eviction callback.
   *
   * @return the eviction callback
   */
  public AdEventListener getEviction() {
    long startTime = System.currentTimeMillis();
    try {
      // Null when no eviction listener was set on the builder.
      return eviction;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the read-only flag.
   *
   * @return the read/write status of the cache
   */
  public boolean isReadOnly() {
    long startTime = System.currentTimeMillis();
    try {
      // True by default from the builder. Only an explicit setReadOnly(false) makes it false.
      return readOnly;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the cacheable flag.
   *
   * @return whether the cache is cacheable
   */
  public boolean isCacheable() {
    long startTime = System.currentTimeMillis();
    try {
      return cacheable;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the capacity.
   *
   * @return the capacity of the cache
   */
  public int getCapacity() {
    long startTime = System.currentTimeMillis();
    try {
      // 0 unless a capacity was set. The value is returned exactly as stored, negatives included.
      return capacity;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the loader.
   *
   * @return the loader
   */
  public AdEventListener2 getLoader() {
    long startTime = System.currentTimeMillis();
    try {
      // Null when no loader was set on the builder.
      return loader;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the verbose flag.
   *
   * @return the verbose status
   */
  public boolean isVerbose() {
    long startTime = System.currentTimeMillis();
    try {
      // False unless setVerbose(true) was called on the builder or on this Cache.
      return verbose;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the active flag.
   *
   * @return whether the cache is active
   */
  public boolean isActive() {
    long startTime = System.currentTimeMillis();
    try {
      return active;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the handler.
   *
   * @return the handler
   */
  public ResultListener2 getHandler() {
    long startTime = System.currentTimeMillis();
    try {
      // Null when no handler was set on the builder.
      return handler;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the config.
   *
   * @return registered config for this cache
   */
  public PlayerListener getConfig() {
    long startTime = System.currentTimeMillis();
    try {
      // Null when no config was set on the builder.
      return config;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Gets the synchronous flag.
   *
   * @return whether the cache is synchronous
   */
  public boolean isSynchronous() {
    long startTime = System.currentTimeMillis();
    try {
      return synchronous;
    } finally {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487201807L) System.out.println(
        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  /**
   * Private, so outside code gets instances only through Builder.build. Code in this class can
   * still create one with all fields at Java defaults.
   */
  private Cache() {}

  /**
   * Writes the flag straight into the given cache and returns the argument, not the old value. For
   * example, setCacheable(c, false) returns false whatever c held before. A null cache throws
   * NullPointerException at the assignment.
   */
  public static boolean setCacheable(Cache cache, boolean cacheable) {
    long startTime = System.currentTimeMillis();
    {
      cache.cacheable = cacheable;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return cacheable;
  }

  /**
   * Returns the handler passed in, not the one it replaced. A null handler is stored as is.
   */
  public static ResultListener2 setHandler(
    Cache cache,
    ResultListener2 handler
  ) {
    long startTime = System.currentTimeMillis();
    {
      cache.handler = handler;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return handler;
  }

  /**
   * Returns the loader passed in. A null cache throws NullPointerException at the assignment.
   */
  public static AdEventListener2 setLoader(
    Cache cache,
    AdEventListener2 loader
  ) {
    long startTime = System.currentTimeMillis();
    {
      cache.loader = loader;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return loader;
  }

  /**
   * Returns the config passed in. The builder's build calls this last, after setEviction.
   */
  public static PlayerListener setConfig(Cache cache, PlayerListener config) {
    long startTime = System.currentTimeMillis();
    {
      cache.config = config;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return config;
  }

  /**
   * Returns the eviction listener passed in, so the caller gets back its own argument.
   */
  public static AdEventListener setEviction(
    Cache cache,
    AdEventListener eviction
  ) {
    long startTime = System.currentTimeMillis();
    {
      cache.eviction = eviction;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return eviction;
  }

  /**
   * Returns the argument. Calling this on a built Cache changes what isReadOnly reports from then
   * on.
   */
  public static boolean setReadOnly(Cache cache, boolean readOnly) {
    long startTime = System.currentTimeMillis();
    {
      cache.readOnly = readOnly;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return readOnly;
  }

  /**
   * Returns the argument, not the previous value of the flag.
   */
  public static boolean setSynchronous(
    Cache cache,
    boolean synchronous
  ) {
    long startTime = System.currentTimeMillis();
    {
      cache.synchronous = synchronous;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return synchronous;
  }

  /**
   * Returns the argument. There is no check that the cache was built, so any Cache reference is
   * accepted.
   */
  public static boolean setPersistent(
    Cache cache,
    boolean persistent
  ) {
    long startTime = System.currentTimeMillis();
    {
      cache.persistent = persistent;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return persistent;
  }

  /**
   * Returns the capacity passed in, with no bounds check. setCapacity(c, -1) stores -1 and returns
   * -1.
   */
  public static int setCapacity(Cache cache, int capacity) {
    long startTime = System.currentTimeMillis();
    {
      cache.capacity = capacity;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return capacity;
  }

  /**
   * Returns the argument. This is the only way to change the active flag once a Cache exists.
   */
  public static boolean setActive(Cache cache, boolean active) {
    long startTime = System.currentTimeMillis();
    {
      cache.active = active;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return active;
  }

  /**
   * Returns the argument, not the previous verbose flag.
   */
  public static boolean setVerbose(Cache cache, boolean verbose) {
    long startTime = System.currentTimeMillis();
    {
      cache.verbose = verbose;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return verbose;
  }

  /**
   * Writes the name directly, bypassing the builder. Calling it on a built Cache renames it,
   * because name is not final.
   */
  public static String setName(Cache cache, String name) {
    long startTime = System.currentTimeMillis();
    {
      cache.name = name;
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1712487201807L) System.out.println(
      elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
    );
    return name;
  }
}
