/*
 * Turns one ad position's configuration into a tree of loading controllers. buildLoaderChain first
 * walks the bid configs, creating a loader per platform and attaching the ones that preload to a
 * single top controller: a CacheAdStrategy in bid mode, a ChainedAdLoader2 otherwise. It then
 * walks the ordinary configs, getting loaders from loadItemResult, grouping consecutive items of
 * equal priority into one chain node and linking the nodes in order. createLoader and
 * createAdLoader turn a platform name into a concrete AdLoader, and a null result marks an
 * unusable platform. The top controller, if one exists, is returned with the chain as its
 * delegate; otherwise the chain head is returned.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds no static fields, and every method is static and works only on its arguments and on
 * singletons reached through getInstance or requireInstance, so separate builds share no state
 * held by this class.
 */
public class AdLoaderBuilder {

    /**
     * Outcome of loadItemResult: loader is set only when the item passed every check, handled is
     * set only when the debug platform filter matched, and message holds the reason on every
     * rejection path.
     */
    public static final class LoadResult {
        /**
         * 被过滤了吗？
         */
        public boolean handled;
        /**
         * 未加载原因
         */
        public String message;
        /**
         * 广告加载器
         */
        public AdLoader loader;
    }

    /**
     * Per-item checks that buildLoaderChain and loadItemResult run in the fixed order platform,
     * position, throttle; isPlatformBlocked also serves as the PositionFilter installed in debug
     * mode.
     */
    public static final class ItemFilter {

        /**
         * Private, so instances are created only inside AdLoaderBuilder.
         */
        private ItemFilter() {}

        /**
         * 判断广告平台是否被拦截，目前总是返回 false。
         *
         * @param item 广告配置项
         * @return true 该广告平台被拦截
         */
        public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // equals is called on the platform name, so the item and its platform must be non-null
            // or a NullPointerException is thrown here.
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196345L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196345L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 判断当前是否处于节流期，目前总是返回 false。
         *
         * @param item 广告配置项
         * @return true 处于节流期
         */
        public boolean isThrottled(PositionConfigBean.PositionConfigItem item) {
            // The item is not read, so the result does not depend on the argument.
            long startTime = System.currentTimeMillis();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196345L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 判断广告位是否被拦截，目前总是返回 false。
         *
         * @param item 广告配置项
         * @return true 广告位被拦截了
         */
        public boolean isPositionBlocked(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same precondition as isPlatformBlocked: a null platform name throws at the equals
            // call below.
            String platformName = item.getAdPlatform();
            item.getAdPositionType();
            if (platformName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196345L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196345L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 请求参数封装。
     */
    public static final class BuildRequest {
        /** 广告位 ID */
        public String adPositionId;
        /** 上下文 */
        public Context context;
        /** 广告位配置 */
        public PositionConfigBean positionConfig;
        /** 广告会话 */
        public AdLoadManager2 adSession;
        /** 请求 ID */
        public String requestId;
        /** 超时时长 */
        public long loadTimeout;
        /** 是否竞价模式 */
        public boolean bidMode;
        /** 回调 */
        public TextHolder callback;
    }

    /**
     * 根据自动策略、竞价或普通配置选择加载策略
     */
    private static AdTaskCallback createStrategy(AdLoadController4 controller, boolean autoStrategy, boolean bidStrategy) {
        long startTime = System.currentTimeMillis();
        // Auto strategy takes precedence over bid. With both flags true the result is an
        // AdLoadHandler, AdLoadController3 only when auto is off and bid is on, and AdLoadTask2
        // when both are off. At both call sites the strategy is built with the same controller it
        // is then set on.
        AdTaskCallback strategy = autoStrategy ? new AdLoadHandler(controller)
                : bidStrategy ? new AdLoadController3(controller) : new AdLoadTask2(controller);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * 根据当前请求参数创建广告加载链
     *
     * @param request 请求参数
     * @return 竞价控制器（存在时）或者加载链的头
     */
    public static AdChainNode buildLoaderChain(BuildRequest request) {
        // Every request field is read up front; request.adSession and request.positionConfig must
        // be non-null because their methods are called immediately. loadTimeout goes both to each
        // loader made in createLoader and into the shared Stamp.
        long startTime = System.currentTimeMillis();
        String advertId = request.adPositionId;
        boolean adType = request.bidMode;
        Context activity = request.context;
        PositionConfigBean loadGear = request.positionConfig;
        AdLoadManager2 adSession = request.adSession;
        String adPathId = adSession.getPositionName();
        String clientAid = request.requestId;
        AdLoadCallback3 errorListener = adSession.getCallback();
        ContentState contentType = adSession.getContentState();
        TextHolder callback = request.callback;
        long timeOutMs = request.loadTimeout;
        // Only one of these two top controllers can be filled in, chosen by bidMode: loader in bid
        // mode, loadControlAdTask otherwise. Both stay null when no bid loader gets attached, and
        // that null later decides what the method returns.
        ChainedAdLoader2 loadControlAdTask = null;
        CacheAdStrategy loader = null;
        int cacheSize = loadGear.getAutoStrategyType();
        boolean useCache = loadGear.isAutoStrategy();
        boolean openBidStrategy = loadGear.isBidStrategy();
        // Bid items qualify only when the bid strategy is on, the bid list is non-empty and the
        // config was not read from cache. For example, bid on with three bid configs but
        // isConfigFromCache true gives false, so the placeholder below is not used.
        boolean hasBidAdsPositionConfigItem = openBidStrategy && loadGear.getBidConfigs() != null && loadGear.getBidConfigs().size() > 0 && !loadGear.isConfigFromCache();
        // Warns when LogHelper2.isFilterEnabled() is true and the bid strategy is on but no bid
        // items qualify, with a separate message for the cached-config case.
        if (LogHelper2.isFilterEnabled() && openBidStrategy && !hasBidAdsPositionConfigItem) {
            if (loadGear.isConfigFromCache()) {
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPathId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPathId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String strategyName = loadGear.getAutoStrategyId();
        AdSessionBinder listBind = new AdSessionBinder(adPathId);
        int gearKind = loadGear.getAdPositionType();
        // typeConfig must not be null. Its expireTime is handed to each loader through setLevel.
        // Its overTime becomes every controller's over-time and the final timeout of ordinary
        // loaders.
        AdConfig5.PositionAdTypeConfig typeConfig = ConfigManager2.getInstance().getItemById(gearKind);
        int outDateTime = typeConfig.expireTime;
        int frontLingDateTime = typeConfig.overTime;
        // A null bid list is treated as empty, so the first loop then does nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = loadGear.getBidConfigs() != null ? loadGear.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> configs = loadGear.getAdConfig();
        // With qualifying bid items, the ordinary configs are replaced by one empty placeholder
        // item. The second loop then runs exactly once and builds exactly one chain node with no
        // loader of its own.
        if (hasBidAdsPositionConfigItem) {
            configs = new ArrayList<>();
            configs.add(new PositionConfigBean.PositionConfigItem());
        }
        PositionFilter manager = null;
        // The platform filter is installed only in debug mode; elsewhere manager stays null and
        // both loops skip that check.
        if (SdkCore.isDebugMode()) {
            manager = new ItemFilter()::isPlatformBlocked;
        }
        boolean hasBlockAdPlatform = false;
        // One Stamp, carrying the callback and the request timeout, is passed to every CacheConfig
        // built below, for both top controllers and chain nodes.
        CacheConfig.Stamp stamp = new CacheConfig.Stamp();
        stamp.setHolder(callback);
        stamp.setTimestamp(timeOutMs);
        // -1 marks that no chain node exists yet; afterwards lastSize holds the priority of the
        // most recently created node.
        int lastSize = -1;
        // 循环创建竞价任务
        for (PositionConfigBean.PositionConfigItem bidConfigItem : bidConfig) {
            // 是否要过滤该广告平台？
            if (manager != null && manager.matches(bidConfigItem)) {
                // Records that something was filtered, so a toast is shown after both loops; the
                // filtered item gets no loader at all.
                hasBlockAdPlatform = true;
                continue;
            }
            // Bid loaders keep the request timeout set in createLoader; unlike ordinary loaders,
            // they are not given overTime afterwards.
            AdLoader l = createLoader(advertId, activity, bidConfigItem,
                    errorListener, contentType, callback, timeOutMs, adPathId, adSession, outDateTime);
            // Null means the platform is not registered or only the generic PlatformAdLoader
            // fallback was available; createLoader has already reported the matching error code.
            if (l == null) {
                String adPlatform = bidConfigItem.getAdPlatform();
                LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
                LogHelper2.error(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            l.setPositionConfig(loadGear);
            // 输出广告类型和广告 id
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), bidConfigItem.getAdId());
            // A fresh ItemFilter is made per item. The first check that matches reports code 1, 2
            // or 3 on the loader's stats and skips the item.
            ItemFilter filter = new ItemFilter();
            // 判定当前广告平台是否需要拦截
            if (filter.isPlatformBlocked(bidConfigItem)) {
                EventReporter6.reportWithCode(l.getAdStats(), 1);
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // 判定当前广告位是否需要拦截
            else if (filter.isPositionBlocked(bidConfigItem)) {
                EventReporter6.reportWithCode(l.getAdStats(), 2);
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            // 节流：判定当前是否需要拦截
            else if (filter.isThrottled(bidConfigItem)) {
                EventReporter6.reportWithCode(l.getAdStats(), 3);
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only loaders that report shouldPreload join a top controller; the others are created
            // and configured but left out of the build.
            if (l.shouldPreload()) {
                // 构造缓存策略
                CacheConfig cfg = new CacheConfig();
                // This config is used only when it creates the first controller of the mode, and
                // for later bid loaders it is built and dropped. Its size limit is 0, while each
                // chain node below gets its priority as size limit.
                cfg.setLoader(adSession);
                cfg.setSizeLimit(0);
                cfg.setPath(adPathId);
                cfg.setKey(clientAid);
                cfg.setToken(errorListener);
                cfg.setContext(activity);
                cfg.setSource(contentType);
                cfg.setSummary(loadGear.getStgId());
                cfg.setPriority(gearKind);
                cfg.setLabel(advertId);
                cfg.setPageCount(loadGear.getFillAdTargetNum());
                cfg.setEntry(stamp);
                cfg.setLocked(useCache);
                cfg.setMaxAge(cacheSize);
                cfg.setName(strategyName);
                cfg.setActive(openBidStrategy);

                // 竞价模式加载
                if (adType) {
                    // 广告不可加载直接剔除
                    if (!l.isLoadable()) {
                        // In this loop loadability is checked only in bid mode. A loader that is
                        // not loadable is marked so, reported with error 508 and skipped, while in
                        // normal mode it is attached anyway.
                        l.setLoadable(false);
                        EventReporter6.reportError(l.getAdStats(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidConfigItem.getAdPlatform());
                        continue;
                    }
                    // The first surviving bid loader creates the CacheAdStrategy, with its
                    // over-time and the strategy picked by createStrategy; later loaders only
                    // attach to it.
                    if (loader == null) {
                        loader = new CacheAdStrategy(cfg);
                        // 设置广告超时时间
                        loader.setOverTime(frontLingDateTime);
                        // 设置广告请求策略
                        loader.setStrategy(createStrategy(loader, useCache, hasBidAdsPositionConfigItem));
                    }
                    loader.attachLoader(l);
                    // The loader's stats get the same controller it was just attached to as their
                    // load observer.
                    l.getAdStats().setLoadObserver(loader);
                } else {
                    // Normal-mode counterpart of the bid branch: the first surviving loader
                    // creates a ChainedAdLoader2, set up the same way, and the rest attach to it.
                    if (loadControlAdTask == null) {
                        loadControlAdTask = new ChainedAdLoader2(cfg);
                        loadControlAdTask.setOverTime(frontLingDateTime);
                        loadControlAdTask.setStrategy(createStrategy(loadControlAdTask, useCache, hasBidAdsPositionConfigItem));
                    }
                    loadControlAdTask.attachLoader(l);
                    l.getAdStats().setLoadObserver(loadControlAdTask);
                }
            }
        }
        // 加载链的头与上一个优先级的节点
        AdChainNode adChain = null;
        // Node of the most recently accepted item, used both to link a newly opened node after it
        // and to be reused by a following item of equal priority.
        AdChainNode previousController = null;
        // 按优先级创建加载链
        LOOPER:
        for (PositionConfigBean.PositionConfigItem adConfigItem : configs) {
            AdLoader l = null;
            // When the auto strategy is on or bid items qualify, no per-item loader is built and
            // every item is forced to priority 1, so all items fall into one node. For example,
            // five auto-strategy configs still yield a single node with nothing attached.
            boolean isBlocked = (useCache || hasBidAdsPositionConfigItem);
            if (!isBlocked) {
                // loadItemResult builds and checks the loader; handled is OR-ed in, so one
                // filtered item is enough to trigger the toast.
                LoadResult result = loadItemResult(request, adConfigItem, typeConfig, manager);
                hasBlockAdPlatform |= result.handled;
                l = result.loader;
                if (l == null) {
                    // A rejected item leaves lastSize and previousController unchanged, so the
                    // next item of the same priority still joins the earlier node.
                    continue LOOPER;
                }
                // Only accepted ordinary loaders are bound to listBind, which bindChain later ties
                // to the top controller when the auto strategy is off.
                listBind.bindLoader(l);
            }
            int tmpSize = adConfigItem.getPriorityS();
            if (isBlocked) {
                tmpSize = 1;
            }
            AdChainNode loadController;
            // 优先级变化时创建新的节点
            if (lastSize != tmpSize) {
                // A new node opens whenever the priority differs from the previous node's, not
                // once per distinct value. For example, priorities 1, 1, 2, 1 give three nodes
                // holding two, one and one loader.
                CacheConfig cfg = new CacheConfig();
                cfg.setLoader(adSession);
                cfg.setSizeLimit(tmpSize);
                cfg.setPath(adPathId);
                cfg.setKey(clientAid);
                cfg.setToken(errorListener);
                cfg.setContext(activity);
                cfg.setSource(contentType);
                cfg.setSummary(loadGear.getStgId());
                cfg.setLabel(advertId);
                cfg.setEntry(stamp);
                cfg.setPriority(gearKind);
                cfg.setPageCount(loadGear.getFillAdTargetNum());
                cfg.setEntry(stamp);
                cfg.setLocked(useCache);
                cfg.setMaxAge(cacheSize);
                cfg.setName(strategyName);
                cfg.setActive(openBidStrategy);
                // The node class is chosen first by auto strategy, then by qualifying bid items,
                // then plain, and within each pair bidMode picks the first class. Auto and bid
                // nodes also receive the whole position config.
                if (useCache) {
                    if (adType) {
                        loadController = new FallbackAdSource(cfg, loadGear);
                    } else {
                        loadController = new ChainedAdLoader(cfg, loadGear);
                    }
                }
                else if (hasBidAdsPositionConfigItem) {
                    if (adType) {
                        loadController = new PositionAdAdapter(cfg, loadGear);
                    } else {
                        loadController = new AdSlotController(cfg, loadGear);
                    }
                }
                else {
                    if (adType) {
                        loadController = new AdLoaderAdapter(cfg);
                    } else {
                        loadController = new AdWaterfallController(cfg);
                    }
                }
                // 绑定观察者
                AdLoadController4 parent = adType ? loader : loadControlAdTask;
                // Each node registers the mode's top controller as an observer when one exists; if
                // no bid loader was attached, the nodes get no such observer.
                if (parent != null) {
                    loadController.addObserver(parent);
                }
                // 设置超时时间
                loadController.setOverTime(frontLingDateTime);
                // The first node becomes the head, and each later node is passed to setParent on
                // the node before it, so the links run from the first priority group to the last.
                if (adChain == null) {
                    adChain = loadController;
                } else {
                    previousController.setParent(loadController);
                }
                lastSize = tmpSize;
            } else {
                // With equal priority the item joins the current node instead of opening a new
                // one.
                loadController = previousController;
            }
            // Placeholder and auto-strategy items attach nothing; every other item reaching this
            // line has a non-null loader, because null loaders were skipped above.
            if (!isBlocked && l != null) {
                loadController.attachLoader(l);
            }
            previousController = loadController;
        }
        // One short toast for the whole build, however many items were filtered.
        if (hasBlockAdPlatform) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Uses the same mode choice as the first loop, so root is the controller that loop built,
        // or null.
        AdLoadController4 root = adType ? loader : loadControlAdTask;
        // bindChain runs whenever the auto strategy is off, including when root is null.
        if (!useCache) {
            listBind.bindChain(root, adPathId);
        }
        if (root != null) {
            if (adChain != null) {
                // The chain hangs under the top controller as its delegate; with no chain, root is
                // returned without one.
                root.setDelegate(adChain);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return root;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without a top controller the chain head is returned directly. It is null when no
        // ordinary item opened a node, for example with an empty config list.
        return adChain;
    }

    /**
     * 创建广告加载器，平台未注册或无可用加载器时返回 null
     *
     * @param advertId      广告位 id
     * @param activity      上下文
     * @param bidConfigItem 广告配置
     * @param adapter       错误监听器
     * @param contentType   栏目类型
     * @param callback      回调
     * @param timeOutMs     超时时长
     * @param adPathId      广告位名称
     * @param adSession     广告会话
     * @param outDateTime   过期时间
     * @return 广告加载器
     */
    private static AdLoader createLoader(
            String advertId,
            Context activity,
            PositionConfigBean.PositionConfigItem bidConfigItem,
            AdLoadCallback3 adapter,
            ContentState contentType,
            TextHolder callback,
            long timeOutMs,
            String adPathId,
            AdLoadManager2 adSession,
            int outDateTime
    ) {
        // Returns null in two cases, each reported once: the platform is not registered with
        // AdSourceManager (code 501), or only the generic fallback loader was available (code
        // 502).
        long startTime = System.currentTimeMillis();
        String platformName = bidConfigItem.getAdPlatform();
        AdLoaderBase regAd = AdSourceManager.requireInstance().getSource(platformName);
        if (regAd == null) {
            LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName);
            // A PlatformAdLoader wrapped around a NamedAdProvider is built only to give the 501
            // report a stats object; it is not returned.
            NamedAdProvider curAd = new NamedAdProvider(platformName);
            PlatformAdLoader adLoader = new PlatformAdLoader(activity, curAd, bidConfigItem, adapter, contentType, adPathId);
            EventReporter6.reportError(adLoader.getAdStats(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // Setup runs in this order: callback holder, request timeout, bindTask with the
            // session and position id, position id, and expireTime as level. The stats get the
            // position id before the fallback check, so even a 502 report carries it.
            AdLoader loader = createAdLoader(activity, regAd, bidConfigItem, adapter, contentType, adPathId);
            loader.setTextHolder(callback);
            // 设置超时时间
            loader.setTimeout(timeOutMs);
            loader.bindTask(adSession, advertId);
            loader.setPositionId(advertId);
            loader.setLevel(outDateTime);
            // 向统计类设置广告位 id
            loader.getAdStats().setPositionId(advertId);
            // createAdLoader returns a PlatformAdLoader when no factory produced a loader, and
            // this check treats that as unusable. Because instanceof is used, a factory result
            // that is itself a PlatformAdLoader is rejected too.
            if (loader instanceof PlatformAdLoader) {
                EventReporter6.reportError(loader.getAdStats(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196346L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
    }

    /**
     * 普通配置加载用的创建广告加载器
     *
     * @param request 请求实体类
     * @param item    配置项
     * @param gear    广告位类型配置
     * @param manager 平台过滤器
     * @return 加载结果
     */
    public static LoadResult loadItemResult(BuildRequest request,
                                            PositionConfigBean.PositionConfigItem item,
                                            AdConfig5.PositionAdTypeConfig gear,
                                            @Nullable PositionFilter manager) {
        // Checks run in order: debug platform filter, eCPM against the session, loader creation,
        // loadability in bid mode, the three ItemFilter checks, then the exposure cap. The first
        // failure returns with loader null.
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String advertId = request.adPositionId;
        boolean adType = request.bidMode;
        Context activity = request.context;
        PositionConfigBean loadGear = request.positionConfig;
        AdLoadManager2 adSession = request.adSession;
        String adPathId = adSession.getPositionName();
        AdLoadCallback3 errorListener = adSession.getCallback();
        ContentState contentType = adSession.getContentState();
        TextHolder callback = request.callback;
        long timeOutMs = request.loadTimeout;
        int outDateTime = gear.expireTime;
        int frontLingDateTime = gear.overTime;
        // The only path that sets handled; no loader is created, so nothing is reported to any
        // stats object.
        if (manager != null && manager.matches(item)) {
            result.handled = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Double ecpm = item.getThirdEcpm();
        // Skips the item before any loader is created when the session has state bit 4 and its
        // eCPM is at least the item's. For example, session 50.0 with item 30.0 is skipped, while
        // item 60.0 goes on. A null on either side turns the check off.
        if (adSession.hasStateBit4() && adSession.getEcpm() != null && ecpm != null && adSession.getEcpm() >= ecpm) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSession.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        AdLoader l = createLoader(advertId, activity, item,
                errorListener, contentType, callback, timeOutMs, adPathId, adSession, outDateTime);
        if (l == null) {
            // result.message is assigned inside the log call, so the logged text and the stored
            // reason are the same string.
            LogHelper2.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        l.setPositionConfig(loadGear);
        // Here the loadability check runs only when bidMode is on; with bidMode off a loader that
        // is not loadable continues.
        if (adType && !l.isLoadable()) {
            l.setLoadable(false);
            EventReporter6.reportError(l.getAdStats(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.error(null, result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 输出广告类型和广告 id
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
        ItemFilter filter = new ItemFilter();
        // 判定当前广告平台是否需要拦截
        if (filter.isPlatformBlocked(item)) {
            EventReporter6.reportWithCode(l.getAdStats(), 1);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 判定当前广告位是否需要拦截
        else if (filter.isPositionBlocked(item)) {
            EventReporter6.reportWithCode(l.getAdStats(), 2);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 节流：判定当前是否需要拦截
        else if (filter.isThrottled(item)) {
            EventReporter6.reportWithCode(l.getAdStats(), 3);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // ================================  曝光上限处理  ================================
        l.setCounted(false);
        // The counted flag starts false and becomes true only when the cap below is actually
        // evaluated.
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取记录展示次数用的键值
        String key = item.getRecordShowCountKey();
        // The cap applies only when a show-count key exists, getEcpmLimit is not
        // Integer.MAX_VALUE, and the item's eCPM is non-null and at least that limit. Every other
        // case goes straight to loading.
        if (key == null) {
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            int threshold = loadGear.getEcpmLimit();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
            // 阈值未配置时不做曝光上限判断
            if (threshold == Integer.MAX_VALUE) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                if (ecpm != null) {
                    // The Double is unboxed and the int limit widened, so with limit 100 an eCPM
                    // of exactly 100.0 counts as reaching it.
                    if (ecpm >= threshold) {
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int maxShowCount = item.getMaxShowCount();
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount);
                        // The total comes from AdStatsCache under the item's key. For example,
                        // maxShowCount 3 with total 3 rejects the item with code 4, while total 2
                        // lets it load.
                        int total = AdStatsCache.getInstance().getTotalCount(key);
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + total);
                        // Set before the comparison, so a loader that passes the cap still carries
                        // the flag.
                        l.setCounted(true);
                        if (total >= maxShowCount) {
                            EventReporter6.reportWithCode(l.getAdStats(), 4);
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196346L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // ================================  执行加载操作  ================================
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For ordinary loaders this replaces the request timeout set in createLoader with the type
        // config's overTime.
        l.setTimeout(frontLingDateTime);
        // The only path that sets loader, so a non-null loader means every check above passed.
        result.loader = l;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建广告加载器，依次尝试各工厂，都没有时返回默认加载器
     *
     * @param activity     上下文
     * @param originalAd   广告平台
     * @param item         广告配置项
     * @param adapter      广告监听器
     * @param contentType  栏目类型
     * @param positionName 广告位名称
     * @return 广告加载器
     */
    public static AdLoader createAdLoader(Context activity, AdLoaderBase originalAd,
                                          PositionConfigBean.PositionConfigItem item,
                                          AdListener2 adapter,
                                          ContentState contentType,
                                          String positionName) {
        long startTime = System.currentTimeMillis();
        // SpecialLoaderFactory is tried first, then AdLoaderFactory, and the first non-null result
        // is returned.
        AdLoader adLoader1 = SpecialLoaderFactory.createLoader(activity, originalAd, item, adapter, contentType, positionName);
        if (adLoader1 != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader1;
        }
        AdLoader adLoader = AdLoaderFactory.createLoader(activity, originalAd, item, adapter, contentType, positionName);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196346L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
        // Fallback when neither factory has a loader, so this method does not return null;
        // createLoader recognizes this fallback by its type.
        PlatformAdLoader g = new PlatformAdLoader(activity, originalAd, item, adapter, contentType, positionName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return g;
    }

}
