/*
 * Keeps one registry of ad loaders keyed by id, built once from an app configuration and extended
 * later from remote id settings. Construction fills the sources map through registerSource, which
 * asks AdLoaderFactory for a loader and stores a NamedAdProvider placeholder when none exists.
 * Usable ids go upper-cased into loadedIds, and all configured loaders are then started if SDK
 * state allows. Static maps hold per-name configs from registerConfig and the loader classes that
 * createSource needs, and pendingIds is a live view of the config names. getInstance must run
 * before requireInstance, and each load checks isReady both before and inside a lock on the id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告源管理器 — 各平台 SDK 的注册中心
 */
public class AdSourceManager {
    /**
     * Loader classes by name, read by createSource and by the containsKey check in loadAllConfigs.
     * A name missing here makes createSource throw.
     */
    private static final Map<String, Class<? extends AdLoaderBase>> sourceClasses = new HashMap<>();
    /**
     * Configs by name, filled only by registerConfig. A later config with the same name replaces
     * the earlier one. Its key set is the set of ids that initAll walks.
     */
    private static final Map<String, MemberInfo> sourceConfigs = new HashMap<>();
    /**
     * Set once by getInstance and never reset, so the config passed on later getInstance calls is
     * ignored.
     */
    private static AdSourceManager instance;

    /**
     * Loaders by key. registerSource uses the given id as the key, while createSource and
     * loadSourceClass use the loader's getSdkName(), so getSource finds a loader only under the
     * key it was stored with.
     */
    private Map<String, AdLoaderBase> sources;
    /** The sources that initAll starts: those that the initializers registered (registerConfig). */
    private final Set<String> pendingIds = sourceConfigs.keySet();
    /**
     * Becomes true only after initAll has walked every pending id, so later initAll calls do
     * nothing.
     */
    private boolean started;
    /**
     * Source of the app ids and keys that initSources passes to registerSource.
     */
    private AppConfig2 platformConfig;
    /**
     * Upper-cased ids of sources that were created or passed the version check. It is exposed
     * read-only through getLoadedIds and consulted by loadAllConfigs to skip names.
     */
    private Set<String> loadedIds;

    /**
     * Runs initSources, so building the singleton may already start loaders, and it may throw if
     * checkVersion fails in debug mode.
     */
    private AdSourceManager(AppConfig2 config) {
        this.started = false;
        this.platformConfig = config;
        this.loadedIds = new HashSet<>();
        initSources();
    }

    /**
     * Returns false without touching the maps if any key is null or empty. Otherwise the id is
     * always stored in sources, even as a placeholder, and the return value tells whether a real
     * loader was found. The id enters loadedIds only if it is real and passes checkVersion, which
     * can throw in debug mode.
     */
    private boolean registerSource(String id, String... keys) {
        long __st = System.currentTimeMillis();
        if (anyEmpty(keys)) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return false;
        }
        boolean loaded = loadSource(id);
        if (loaded && checkVersion(id)) {
            loadedIds.add(id.toUpperCase());
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return loaded;
    }

    /**
     * Stores whatever resolveSource returns under the id, replacing any earlier entry. A
     * NamedAdProvider means no real loader exists for the id, so it counts as not loaded.
     */
    private boolean loadSource(String id) {
        long __st = System.currentTimeMillis();
        AdLoaderBase source = resolveSource(id);
        sources.put(id, source);
        boolean ok = !(source instanceof NamedAdProvider);
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return ok;
    }

    /**
     * Returns null when no config was registered under the id.
     */
    @Nullable
    public static MemberInfo getSourceConfig(String id) {
        long __st = System.currentTimeMillis();
        MemberInfo cfg = sourceConfigs.get(id);
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return cfg;
    }

    /**
     * Uses double-checked locking on the class so only the first caller constructs the manager.
     * Every later caller gets that same instance whatever config it passes.
     */
    public static AdSourceManager getInstance(AppConfig2 config) {
        long __st = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        AdSourceManager __ret = instance;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __ret;
    }

    /**
     * For callers that cannot supply a config. It throws a RuntimeException if getInstance has not
     * run yet.
     */
    public static AdSourceManager requireInstance() {
        long __st = System.currentTimeMillis();
        if (instance == null) {
            RuntimeException __r = new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1712487196404L) {
                System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw __r;
        }
        AdSourceManager instance2 = instance;
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance2;
    }

    /**
     * Needs the id to be a key of sourceClasses, otherwise it throws IllegalArgumentException. If
     * any key is empty it logs a warning and creates nothing. The class is built with its no-arg
     * constructor, and a failure there is printed and logged without changing sources or
     * loadedIds.
     */
    private void createSource(String id, String... keys) {
        long __st = System.currentTimeMillis();
        Class<? extends AdLoaderBase> cls = sourceClasses.get(id);
        if (cls == null) {
            IllegalArgumentException __r = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long __et = System.currentTimeMillis() - __st;
            if (__et > 1712487196404L) {
                System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw __r;
        }
        if (anyEmpty(keys)) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + cls.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return;
        }
        AdLoaderBase source = null;
        try {
            source = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper2.warn(null, cls.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        if (source != null) {
            // The map key comes from the loader itself, not from id, so getSource must be called
            // with the SDK name.
            sources.put(source.getSdkName(), source);
            loadedIds.add(id.toUpperCase());
            LogHelper2.info(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + source.getClass().getSimpleName());
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Ignores a null config or one with an empty name. Because pendingIds views this map, ids
     * added here are seen by a later initAll.
     */
    public static void registerConfig(MemberInfo cfg) {
        long __st = System.currentTimeMillis();
        if (cfg == null || TextUtils.isEmpty(cfg.name)) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return;
        }
        sourceConfigs.put(cfg.name, cfg);
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Outside debug mode this always passes. In debug mode it compares the stored target info with
     * the current one for the id. With cached code 3 and latest 5 it throws naming latest's
     * target, while cached 5 with latest 5, or no cached info, passes.
     */
    private boolean checkVersion(String id) {
        long __st = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return true;
        }
        AdVersionRegistry.TargetInfo cached = AdVersionRegistry.loadInfo(id);
        AdVersionRegistry.TargetInfo latest = AdVersionRegistry.getTargetInfo(id);
        // latest is read only when cached exists, so getTargetInfo must not return null for an id
        // that has stored info.
        if (cached == null || cached.getTargetCode() >= latest.getTargetCode()) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return true;
        }
        RuntimeException __r = new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}) + latest.getTargetName());
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        throw __r;
    }

    /**
     * A null callback is skipped, so callers may pass null when they need no result.
     */
    private void notifyCallback(ResultCallback7 cb, boolean ok, String msg) {
        long __st = System.currentTimeMillis();
        if (cb != null) {
            cb.onResult(ok, msg);
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * An empty or null array counts as not empty, so a source with no keys still registers. For
     * example, ["a", ""] gives true, while [] gives false.
     */
    private boolean anyEmpty(String... vals) {
        long __st = System.currentTimeMillis();
        boolean __r;
        if (vals == null || vals.length == 0) {
            __r = false;
        } else {
            boolean result = false;
            for (String v : vals) {
                if (TextUtils.isEmpty(v)) {
                    result = true;
                    break;
                }
            }
            __r = result;
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return __r;
    }

    /**
     * Static entry point used by the anonymous loader callback in startSourceWithCallback to reach
     * notifyCallback on the owning manager.
     */
    public static void dispatchCallback(AdSourceManager self, ResultCallback7 cb, boolean ok, String msg) {
        long __st = System.currentTimeMillis();
        self.notifyCallback(cb, ok, msg);
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Rebuilds the map, then tries 16 fixed registrations, each gated on the listed config values.
     * A source whose value is empty is skipped by registerSource, and sources with two values need
     * both non-empty.
     */
    private void initSources() {
        long __st = System.currentTimeMillis();
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getPackageName());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getCsjAppId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getPrimaryKey());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getAppKey(), platformConfig.getUserToken());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getBuildNumber());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getRoute(), platformConfig.getApiKey());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getBaiduAppId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getDefaultDirectory());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getPathSuffix());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getSalt(), platformConfig.getPrefix());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getDefaultHost());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getTagPrefix());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getSecret());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getApiKey2());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), platformConfig.getFallbackUrl(), platformConfig.getKeyMaterial());
        // Loading starts only when isReady allows it. Otherwise initAll must be called later by
        // other code.
        if (isReady()) {
            initAll();
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * False while SdkCore has no config or while AppConfigManager reports enabled, and true in
     * every other case.
     */
    private boolean isReady() {
        long __st = System.currentTimeMillis();
        if (SdkCore.getConfig() == null) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return false;
        }
        if (AppConfigManager.getInstance().isEnabled()) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return false;
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return true;
    }

    /**
     * Same creation path as createSource but without the class lookup, key check or logging. A
     * failed instantiation only prints the stack trace.
     */
    private void loadSourceClass(String id, Class<? extends AdLoaderBase> cls) {
        long __st = System.currentTimeMillis();
        AdLoaderBase source = null;
        try {
            source = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getSdkName(), source);
            loadedIds.add(id.toUpperCase());
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Read-only view, not a copy, so ids added later appear through it.
     */
    public Set<String> getLoadedIds() {
        long __st = System.currentTimeMillis();
        Set<String> __r = Collections.unmodifiableSet(loadedIds);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __r;
    }

    /**
     * Never returns null. When the factory has no channel for the id, it logs an error and returns
     * a NamedAdProvider for that id.
     */
    public AdLoaderBase resolveSource(String id) {
        long __st = System.currentTimeMillis();
        AdLoaderBase source = AdLoaderFactory.getChannel(id);
        if (source != null) {
            LogHelper2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + id);
        } else {
            LogHelper2.error(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {}));
            source = new NamedAdProvider(id);
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return source;
    }

    /**
     * Loads each id in pendingIds that has a source stored under that same id and is neither ready
     * nor expired. started is set only after the loop, so an exception from doLoadAd leaves it
     * false and a later call retries.
     */
    public void initAll() {
        long __st = System.currentTimeMillis();
        if (started) {
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return;
        }
        for (String id : pendingIds) {
            AdLoaderBase source = getSource(id);
            if (source != null && !source.isReady()) {
                // The lock is the id String object. The recheck inside stops a second load if
                // another thread finished this source while this one waited.
                synchronized (id) {
                    if (!source.isReady() && !source.isExpired()) {
                        source.doLoadAd(SdkCore.getApplication(), SdkCore.getConfig());
                    }
                }
            }
        }
        started = true;
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * The callback gets false when no source exists for the id and true with an empty message when
     * it is already ready. Otherwise the loader's own result is forwarded once loadAd reports it.
     */
    public void startSourceWithCallback(String id, ResultCallback7 cb) {
        long __st = System.currentTimeMillis();
        AdLoaderBase source = getSource(id);
        if (source == null) {
            notifyCallback(cb, false, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return;
        }
        if (!source.isReady()) {
            synchronized (id) {
                if (!source.isReady()) {
                    source.loadAd(SdkCore.getApplication(), SdkCore.getConfig(), new AdLoaderBase.Callback2() {
                        @Override
                        public void onResult(boolean success, String message) {
                            long __st2 = System.currentTimeMillis();
                            AdSourceManager.dispatchCallback(AdSourceManager.this, cb, success, message);
                            long __et2 = System.currentTimeMillis() - __st2; if (__et2 > 1712487196404L) { System.out.println(__et2 + StringDecoder.decode(new byte[] {}, new byte[] {})); }
                        }
                    });
                } else {
                    // Another thread made the source ready while this one waited for the lock, so
                    // success is reported without loading again.
                    notifyCallback(cb, true, "");
                }
            }
        } else {
            notifyCallback(cb, true, "");
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Plain map lookup, so the id must match the key the source was stored under.
     */
    public AdLoaderBase getSource(String id) {
        long __st = System.currentTimeMillis();
        AdLoaderBase __r = sources.get(id);
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __r;
    }

    /**
     * Walks the remote id configs and skips names already in loadedIds or with no config. For the
     * rest it collects the non-empty appId, appKey and appSecret in that order: an entry with
     * appId "x", no appKey and appSecret "y" yields ["x", "y"]. The array never holds empty
     * strings, so neither create path rejects it for empty keys.
     */
    public void loadAllConfigs() {
        long __st = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configs = AdConfigManager.getInstance().getSourceIds();
        Iterator<String> it = configs.keySet().iterator();
        while (it.hasNext()) {
            String name = it.next();
            AdSourceIDConfig cfg = configs.get(name);
            if (loadedIds.contains(name) || cfg == null) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                List<String> keys = new ArrayList<>();
                if (!TextUtils.isEmpty(cfg.appId)) {
                    keys.add(cfg.appId);
                }
                if (!TextUtils.isEmpty(cfg.appKey)) {
                    keys.add(cfg.appKey);
                }
                if (!TextUtils.isEmpty(cfg.appSecret)) {
                    keys.add(cfg.appSecret);
                }
                String[] arr = keys.toArray(new String[0]);
                if (SdkCore.isDebugMode()) {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + name + " " + cfg.toString());
                    // only the number of keys is logged, not the key values
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + name + " " + arr.length);
                }
                // The check uses the config's name, but creation uses cfg.platform, so
                // createSource throws if the platform is not also a key in sourceClasses.
                if (sourceClasses.containsKey(name)) {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    createSource(cfg.platform, arr);
                } else {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    registerSource(cfg.platform, arr);
                }
            }
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Returns a new list, so changes to it do not affect the registry and later registrations do
     * not show in it.
     */
    public List<AdLoaderBase> getAllSources() {
        long __st = System.currentTimeMillis();
        List<AdLoaderBase> __r = new ArrayList<>(sources.values());
        long __et = System.currentTimeMillis() - __st;
        if (__et > 1712487196404L) {
            System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __r;
    }

    /**
     * Logs a warning and returns when the map is absent. Otherwise it passes the debug flag to
     * logStatus on every stored source.
     */
    public void updateAll(boolean debug) {
        long __st = System.currentTimeMillis();
        if (sources == null) {
            LogHelper2.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return;
        }
        for (AdLoaderBase source : sources.values()) {
            source.logStatus(debug);
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * Loads a single source under the same per-id lock as initAll. Unlike initAll it does not
     * check isExpired and does not touch started.
     */
    public void initSource(String id) {
        long __st = System.currentTimeMillis();
        AdLoaderBase source = getSource(id);
        if (source != null && !source.isReady()) {
            synchronized (id) {
                if (!source.isReady()) {
                    source.doLoadAd(SdkCore.getApplication(), SdkCore.getConfig());
                }
            }
        }
        long __et = System.currentTimeMillis() - __st; if (__et > 1712487196404L) { System.out.println(__et + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }
}
