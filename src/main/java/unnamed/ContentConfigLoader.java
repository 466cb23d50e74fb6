/*
 * Fetches a content configuration for a key and hands it to the module that matches both the kind
 * of ad object stored and the configuration's platform string. Callers store one ad object through
 * setVideoAd, setNovelAd or setInfoAd, optionally an activity, and the key, then call load. The
 * network controller later calls back handleResponse or onError on this same object. All three ad
 * setters write one shared field, so the last one called decides the routing. Unknown platforms
 * and request failures both end in the stored ad object's own error listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

public class ContentConfigLoader implements ResponseCallbacks.ResponseListener<ContentConfig>, ResponseCallbacks.ErrorListener {

    /**
     * Built from the caller's context as given, while the context field below keeps only the
     * application context.
     */
    private final ContentNetworkController networkController;
    private String configKey;
    /**
     * Holds an AdRequest, Cache or PageConfig. With null or any other type, dispatch routes
     * nowhere and onError finds no listener.
     */
    private Object ad;
    /**
     * Passed only to the AdRequest and Cache branches of dispatch. It stays null unless
     * setActivity is called.
     */
    private Activity activity;
    /**
     * Application context, used by the PageConfig branch so that no activity is needed there.
     */
    private final Context context;

    public ContentConfigLoader(Context context) {
        this.networkController = new ContentNetworkController(context);
        this.context = context.getApplicationContext();
    }

    /**
     * Stores a Cache, which later selects the video platforms in dispatch, and returns this for
     * chaining.
     */
    public ContentConfigLoader setVideoAd(Cache ad) {
        long startTime = System.currentTimeMillis();
        this.ad = ad;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Key sent unchanged to getContentConfig; calling load before this sends null.
     */
    public ContentConfigLoader setConfigKey(String configKey) {
        long startTime = System.currentTimeMillis();
        this.configKey = configKey;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Only starts the request and returns; the result arrives later through handleResponse or
     * onError. ad and activity are read when the callback runs, not here, so setting them after
     * load but before the reply still changes the routing.
     */
    public void load() {
        long startTime = System.currentTimeMillis();
        this.networkController.getContentConfig(configKey)
                .setSuccessListener(this)
                .setErrorListener(this)
                .startRequest();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ContentConfigLoader setActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.activity = activity;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Stores an AdRequest, replacing any Cache or PageConfig set earlier.
     */
    public ContentConfigLoader setNovelAd(AdRequest ad) {
        long startTime = System.currentTimeMillis();
        this.ad = ad;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Forwards the parsed config to dispatch, which reads its platform field directly, so the
     * config must not be null.
     */
    @Override
    public void handleResponse(ContentConfig object) {
        long startTime = System.currentTimeMillis();
        ContentConfig config = (ContentConfig) object;
        dispatch(config);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks a branch by the runtime type of ad, then compares each platform constant with
     * config.platform. Example: after setVideoAd and a config whose platform equals KS_SHOP's, the
     * CSJ_VIDEO and KS_VIDEO tests fail, the KS_SHOP test matches, and ContentLoader2.launch runs,
     * which is the same call as for KS_VIDEO.
     */
    public void dispatch(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        String p = config.platform;
        if (ad instanceof AdRequest) {
            AdRequest ad2 = (AdRequest) ad;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentLoader3.class)
                        .start(activity, ad2, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentHandler.class)
                        .start(activity, ad2, config);
            } else {
                // A platform with no match for this ad type is logged, persisted and fed to
                // onError as a VolleyError carrying that message, so the caller sees it like a
                // network failure.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + p + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logErrorAndPersist(msg);
                onError(new VolleyError(msg));
            }
        } else if (ad instanceof Cache) {
            Cache video = (Cache) ad;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentLoader.class)
                        .launch(activity, video, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentLoader2.class)
                        .launch(activity, video, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentLoader2.class)
                        .launch(activity, video, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + p + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logErrorAndPersist(msg);
                onError(new VolleyError(msg));
            }
        } else if (ad instanceof PageConfig) {
            // This branch passes the application context and never the activity.
            PageConfig holder = (PageConfig) ad;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(AdLoaderFactory6.class)
                        .loadInfo(context, holder, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(p)) {
                Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + p);
                ModuleRegistry.getModule(ContentLoader.class)
                        .loadInfo(context, holder, config);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + p + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logErrorAndPersist(msg);
                onError(new VolleyError(msg));
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a failure to the listener that belongs to the stored ad object, chosen with the same
     * type tests as dispatch.
     */
    @Override
    public void onError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // A null error gets a fixed fallback message instead of failing on getMessage.
        final String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        LoadErrorListener listener = null;
        if (ad instanceof AdRequest) {
            listener = ((AdRequest) ad).getCallback();
        } else if (ad instanceof Cache) {
            listener = ((Cache) ad).getHandler();
        } else if (ad instanceof PageConfig) {
            listener = ((PageConfig) ad).getLoader();
        }
        // With no listener, or an ad of none of the three types, the error is dropped without a
        // report.
        if (listener != null) {
            listener.onLoadedError(message);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a PageConfig, which routes to the info loaders in dispatch.
     */
    public ContentConfigLoader setInfoAd(PageConfig holder) {
        long startTime = System.currentTimeMillis();
        this.ad = holder;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712487196644L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
