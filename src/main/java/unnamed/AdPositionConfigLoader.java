/*
 * Loads ad-position strategy configs, plus product-to-position mappings, high-eCPM pool configs
 * and preload settings, through a shared remote client. A position load first checks a preset
 * entry from AdConfigController and only goes to the network when that entry is disabled or empty.
 * Successful results pass through fetchAndDeliver, and failed ones through handleLoadError, which
 * may fall back to a stored copy. Both paths end in dispatchResult, which copies the parent bean's
 * fields into each item before the caller's callback runs. Delivered configs are then written to
 * AdCacheManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 广告位配置加载器类
public class AdPositionConfigLoader {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * Application context, so the singleton does not keep the caller's context alive.
     */
    private final Context appContext;
    private final RemoteConfigClient configRequester;
    /**
     * Not read by any method here.
     */
    private final BottomAdPoolConfigLoader dataHelper;
    
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile AdPositionConfigLoader instance;

    private AdPositionConfigLoader(Context context) {
        appContext = context.getApplicationContext();
        configRequester = new RemoteConfigClient(appContext);
        dataHelper = new BottomAdPoolConfigLoader();
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AdPositionConfigLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigLoader.class) {
                if (instance == null) {
                    instance = new AdPositionConfigLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge so the anonymous callback in fetchAndDeliver can reach the private check.
     */
    public static boolean evaluateFetchNeed(AdPositionConfigLoader loader, Settings2 params, PositionConfigBean bean) {
        return loader.shouldFetchRemote(params, bean);
    }

     /**
      * Both paths end in fetchAndDeliver: the preset branch calls the listener directly, and the
      * remote branch reaches it through the request callback.
      */
     public void loadConfig(Settings2 params) {
        ResponseCallbacks.ResponseListener<PositionConfigBean> listener = bean -> fetchAndDeliver(params, bean);
        ResponseCallbacks.ErrorListener errorListener = error -> handleLoadError(params, error);

        LogHelper2.debugChunked(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        PositionConfigHolder holder = AdConfigController.getInstance().getEntry(params.getPath(),params.isEnabled());
        PositionConfigBean bean;
        // A holder that is disabled, or enabled with a null config, falls through to the network
        // request.
        if (holder.enabled && (bean = holder.getConfig()) != null) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            bean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marking the bean as preset-cached makes shouldFetchRemote return false for it later,
            // so it is stored with cachePositionConfig.
            bean.setUsePresetCache(true);
            listener.onSuccess(bean);
        } else {
            // On failure this goes to handleLoadError, which may still deliver a stored config.
            configRequester.requestAdConfig(params, listener, errorListener);
        }
    }
    
    /**
     * Both a missing array and a request error report onError with a null message.
     */
    public void loadProdPosMapping(final ConfigCallback<List<AdProdID2PosAdIDBean>> listener) {
        configRequester.postDefaultRequest(obj -> {
            JSONArray jsonArray = obj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonArray == null) {
                listener.onError(null);
            } else {
                listener.onSuccess(JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class));
            }
        }, error -> listener.onError(null));
    }
    
    /**
     * A parse result of null is still passed to onSuccess, not onError.
     */
    public void loadHighEcpmConfig(final ConfigCallback<HighEcpmPositionConfigBean> listener) {
        configRequester.postOperationCountRequest(obj -> parseHighEcpmConfig(listener, obj),
            error -> listener.onError(error.getMessage()));
    }
    
    public void loadPreLoadConfig(final ConfigCallback<PreLoadBean> listener) {
        configRequester.postEmptyRequest(
                obj -> {
                    PreLoadBean preLoadBean = JSON.parseObject(obj.toString(), PreLoadBean.class);
                    // Only a null parse result is reported as an error; the listener gets no other
                    // check.
                    if (preLoadBean != null) {
                        listener.onSuccess(preLoadBean);
                    } else {
                        listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> listener.onError(error.getMessage())
        );
    }

    /**
     * When the server bean asks for a preset strategy and a stored copy exists for the path, the
     * stored copy is delivered instead of the server bean. A null bean reaches dispatchResult,
     * which reports failure with code -1.
     */
    private void fetchAndDeliver(Settings2 params, PositionConfigBean bean) {
        // Runs before the null check, so the position is marked even when no config arrives.
        AdCacheManager.markPositionShown(params.getPath());
        PositionConfigBean localVal = null;
        if (bean != null) {
            // A server bean is flagged as not coming from the local cache; handleLoadError sets
            // the opposite on fallbacks.
            bean.setLocalCacheConfig(false);
            if (bean.isUsePreStg()) {
                LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +params.getPath());
                localVal = AdCacheManager.loadPositionConfig(params.getPath());
                if (localVal != null) {
                    if (SdkCore.isDebugMode()) {
                        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(localVal));
                    }
                    localVal.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // 有本地缓存时优先使用本地缓存，否则用服务端返回的配置
        dispatchResult(params, new ConfigCallback() {
            @Override
            public void onPositionConfig(PositionConfigBean posBean) {
                if (posBean != null) {
                    // The check decides only which AdCacheManager method stores the bean; both
                    // paths store it before the caller is notified.
                    if (evaluateFetchNeed(AdPositionConfigLoader.this, params, posBean)) {
                        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdCacheManager.savePositionConfigAndLog(params.getPath(), posBean);
                    } else {
                        AdCacheManager.cachePositionConfig(params.getPath(), posBean);
                    }
                }
                // The caller's callback is optional; without one the result is only cached.
                if (params.getConfig() != null) {
                    params.getConfig().onPositionConfig(posBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (params.getConfig() != null) {
                    params.getConfig().onFailure(errorCode, errorMsg);
                }

            }
        }, localVal != null ? localVal : bean);
    }

    /**
     * Each pool list gets its ids and names normalized so items carry the pool identity as their
     * position.
     */
    private void parseHighEcpmConfig(ConfigCallback<HighEcpmPositionConfigBean> listener, JSONObject obj) {
        HighEcpmPositionConfigBean positionConfigBean = JSON.parseObject(obj.toString(), HighEcpmPositionConfigBean.class);
        if (positionConfigBean != null) {
            prepareConfigs(positionConfigBean.poolConfigs);
            prepareConfigs(positionConfigBean.errorPoolConfigs);
            prepareConfigs(positionConfigBean.bottomAdPoolConfigs);
            prepareConfigs(positionConfigBean.errorBottomAdPoolConfigs);
        }
        listener.onSuccess(positionConfigBean);
    }

    /**
     * No-connection errors skip every fallback and go straight to failure. A request that carries
     * scores also skips the fallback and only logs a warning.
     */
    private void handleLoadError(Settings2 params, VolleyError error) {
        PositionConfigBean localCopy = null;
        if (!(error instanceof NoConnectionError)) {
            if (!params.hasScores()) {
                // Fallback order: the stored copy from AdCacheManager first, then the controller
                // entry fetched with a limit of 0.
                localCopy = AdCacheManager.loadPositionConfig(params.getPath());
                if (localCopy == null) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getClass().getSimpleName());
                    localCopy = AdConfigController.getInstance().getEntryWithLimit(params.getPath(), 0).getConfig();
                    if (localCopy == null) {
                        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogHelper2.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }
        }
        // Built for both outcomes: the failure callback uses it, and the fallback bean uses it as
        // its local-strategy reason.
        Pair<Integer, String> errTuple = buildErrorPair(error);
        if (localCopy == null) {
            if (params.getConfig() != null) {
                params.getConfig().onFailure(errTuple.first, errTuple.second);
            }
        } else {
            localCopy.setLocalCacheConfig(true);
            // Reason text is the code, a separator, then the message.
            localCopy.setUseLocalStgReason(errTuple.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errTuple.second);
            // Dispatch runs before caching because dispatchResult fills the ip and item fields on
            // this same bean, so the cached copy includes them.
            dispatchResult(params, params.getConfig(), localCopy);
            AdCacheManager.cachePositionConfig(params.getPath(), localCopy);
        }
    }

    /**
     * Returns true only when none of three conditions hold: a preset strategy, a bid strategy with
     * null or empty scores, or the preset-cache flag. For example, a bid-strategy bean with an
     * empty score list gives needRemoteFetch true and a result of false.
     */
    private boolean shouldFetchRemote(Settings2 params, PositionConfigBean bean) {
        boolean needRemoteFetch = false;
        if (bean.isBidStrategy() && (params.getScores() == null || params.getScores().size() == 0)) {
            needRemoteFetch = true;
        }
        boolean shouldUseLocal = bean.isUsePreStg();
        boolean usePresetCache = bean.isUsePresetCache();
        boolean shouldFetch = !shouldUseLocal && !needRemoteFetch && !usePresetCache;

        // Logging is only done when the filter is enabled, and only for the false result; a true
        // result is never logged.
        if (LogHelper2.isFilterEnabled()) {
            if (!shouldFetch) {
                if (shouldUseLocal) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (needRemoteFetch) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        return shouldFetch;
    }

    private void dispatchResult(Settings2 params, ConfigCallback listener, PositionConfigBean bean) {
        // The usage report is sent for algorithm strategies even when there is no listener.
        if (bean != null && bean.isAlgStrategy()) {
            UsageReporter.getInstance().reportOnce();
        }
        if (listener == null) {
            return;
        }

        // A null or empty bean becomes onFailure with code -1, so callers never receive an empty
        // config.
        if (bean == null || bean.isEmpty()) {
            listener.onFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The ip must be filled before fillItemFields, which copies the parent's ip into every
        // item.
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(ConfigManager2.getInstance().getAppKey());
        }

        // Both the plain ad items and the bid items get the same product label, position path and
        // parent fields.
        fillItemFields(params.getLabel(), params.getPath(), bean, bean.getAdConfig());
        fillItemFields(params.getLabel(),params.getPath(), bean, bean.getBidConfigs());

        listener.onPositionConfig(bean);
    }

    /**
     * A null list is skipped. Each bean's ids and name are set before its items are filled, so the
     * items pick up the pool values.
     */
    private void prepareConfigs(List<? extends PositionConfigBean> configs) {
        if (configs != null) {
            for (PositionConfigBean cfg : configs) {
                cfg.setCpAdPosId(cfg.getAdPoolId());
                cfg.setVAdPosId(cfg.getAdPoolId());
                cfg.setAdPosName(cfg.getAdPoolName());
                // Pool items get no product id, and the pool id serves as their position id.
                fillItemFields(null,cfg.getAdPoolId(), cfg, cfg.getAdConfig());
                fillItemFields(null,cfg.getAdPoolId(), cfg, cfg.getBidConfigs());
            }
        }
    }

    /**
     * Overwrites the listed fields on every item with the parent's values; a null list does
     * nothing, and an empty one changes nothing.
     */
    private void fillItemFields(String prodId, String posId, PositionConfigBean parent, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) return;
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(parent.getVAdPosId());
            item.setVadPosName(parent.getVadPosName());
            item.setAdProductID(prodId);
            item.setAdPositionID(posId);
            item.setStgId(parent.getStgId());
            item.setStgName(parent.getStgName());
            item.setCrowdId(parent.getCrowdId());
            item.setModuleId(parent.getModuleId());
            item.setModuleName(parent.getModuleName());
            item.setCpAdPosId(parent.getCpAdPosId());
            item.setAdPosName(parent.getAdPosName());
            item.setAdPositionType(parent.getAdPositionType());
            item.setAdPositionTypeName(parent.getAdPositionTypeName());
            // The parent's show limit is stored as the item's max show count.
            item.setMaxShowCount(parent.getShowLimit());
            item.setEcpmLimit(parent.getEcpmLimit());
            item.setMuted(parent.getMuted());
            item.setIp(parent.getIp());
            item.setAutoStrategyId(parent.getAutoStrategyId());
            item.setAutoStrategyType(parent.getAutoStrategyType());
            item.setBidStrategyType(parent.getBidStrategyType());
            item.setUsePresetCache(parent.isUsePresetCache());
            item.setUseLocalStgReason(parent.getUseLocalStgReason());
        }
    }

    /**
     * The code starts at -500 and is kept for ParseError and NoConnectionError. For example, a
     * TimeoutError yields the pair 500 and a fixed text, and an unlisted error type yields -1 and
     * its class name plus message.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        StringBuilder sb = new StringBuilder();
        sb.append(error.getClass().getSimpleName());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(error.getMessage());
        int code = -500;
        // Server errors get a text prefix and take the code the server error carries.
        if (error instanceof YGServerError) {
            sb.insert(0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            code = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StackTraceElement[] arr = error.getStackTrace();
            for (StackTraceElement elem : arr) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(elem.toString());
            }
        } else if (error instanceof TimeoutError) {
            code = 500;
            // 超时与无网络时只保留固定的说明文本
            sb.setLength(0);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (error instanceof NoConnectionError) {
            sb.setLength(0);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Any other error type is reported with code -1.
            code = -1;
        }
        return new Pair<Integer, String>(code, sb.toString());
    }
}
