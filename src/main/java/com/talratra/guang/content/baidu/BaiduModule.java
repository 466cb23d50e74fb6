/*
 * Plugs the Baidu content source into the SDK module framework. It identifies itself through
 * codeName and the fixed code 3001, sets itself up in nativeInit and hands out BaiduContentSource
 * objects. nativeInit registers a ClickReporter for activity lifecycle events on its first call
 * only, then loads a resource holder and reports whether it is ready. loadInfo builds a
 * BaiduContentSource and passes it, with a channel-id list, to the request's ContentLoadListener.
 * It does so only when checkInit() returns true and a listener is present; otherwise it returns
 * without calling anything.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoaderFactory6;
import unnamed.BaiduContentSource;
import unnamed.BaseSdkInitializer;
import unnamed.ClickReporter;
import unnamed.ClientConfig;
import unnamed.ContentLoadListener;
import unnamed.ContentSource;
import unnamed.DataHolderFactory;
import unnamed.PageConfig;
import unnamed.ResourceLoader;
import unnamed.StringDecoder;

/**
 * <p> AD SDK 附属模块：百度模块 </p>
 **/
public final class BaiduModule extends BaseSdkInitializer implements AdLoaderFactory6 {
    public static final String moduleKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Per-instance guard so that the ClickReporter is registered with the Application once, even
     * if nativeInit runs again.
     */
    private boolean lifecycleCallbackPending = true;

    @Override
    public String codeName() {
        long st_ts = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{},new byte[]{});
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201826L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public int getCode() {
        long st_ts = System.currentTimeMillis();
        // Fixed numeric code for this module, returned the same on every call.
        int res = 3001;
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201826L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public boolean nativeInit(Application application, ClientConfig config) {
        long st_ts = System.currentTimeMillis();
        if (lifecycleCallbackPending) {
            lifecycleCallbackPending = false;
            application.registerActivityLifecycleCallbacks(new ClickReporter());
        }
        // The holder is configured with a timeout of 30000 and a name before loading. nativeInit's
        // result is isReady() read straight after load(application) returns.
        ResourceLoader contentLoader = DataHolderFactory.createDataHolder(StringDecoder.decode(new byte[]{},new byte[]{}))
                .withTimeout(30000)
                .withName(StringDecoder.decode(new byte[]{},new byte[]{}));
        contentLoader.load(application);
        boolean ready = contentLoader.isReady();
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201826L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ready;
    }

    @Override
    public ContentSource createLoader(Context context, PageConfig request, ContentConfig config) {
        long st_ts = System.currentTimeMillis();
        ContentSource res = new BaiduContentSource(context, request, config) ;
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201826L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    public void loadInfo(Context context, PageConfig request, ContentConfig config) {
        long st_ts = System.currentTimeMillis();
        // When checkInit() fails, loading is skipped entirely and the listener is never told.
        if (!checkInit()) {
            long ed_ts = System.currentTimeMillis();
            if (ed_ts - st_ts > 1712487201826L){
                System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        ContentLoadListener loadListener = request.getLoader();
        // With no ContentLoadListener there is nobody to hand the source to, so no
        // BaiduContentSource is built.
        if (loadListener == null) {
            long ed_ts = System.currentTimeMillis();
            if (ed_ts - st_ts > 1712487201826L){
                System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        List<String> channelIds;
        // Reading config.channelIds requires a non-null config. A missing list becomes a fresh
        // single-entry list holding "1090", while a non-null list, even an empty one, is passed on
        // as the config's own object.
        if (config.channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090));
        } else {
            channelIds = config.channelIds;
        }

        // Unlike createLoader, this both builds the source and delivers it through the listener;
        // nothing is returned to the caller.
        loadListener.onLoaded(new BaiduContentSource(context, request, config), channelIds);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201826L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
