/*
 * Registers an ad source description with AdSourceManager when androidx.startup runs this
 * initializer. create hands off to initializeSource, which builds a MemberInfo through
 * newAdSourceInfo, passes it to AdSourceManager.registerConfig and returns Boolean.TRUE as the
 * startup result. dependencies returns an empty list, so startup is told of no other initializer
 * that must run first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.KuaishouLoaderFactory;
import unnamed.LoaderFactoryWithLogB;
import unnamed.MemberInfo;
import unnamed.StringDecoder;

/**
 * <p> 启动时注册快手广告源 </p>
 **/

public class KuaishouSourceInitializer implements Initializer {

    /**
     * Fills a fresh MemberInfo with KuaishouLoaderFactory as owner, LoaderFactoryWithLogB as type
     * and a modifiers value of 30002; name and desc come from StringDecoder and are stored as
     * returned.
     */
    private MemberInfo newAdSourceInfo(){
        long st_ts = System.currentTimeMillis();
        MemberInfo adSourceInfo = new MemberInfo();
        adSourceInfo.name = StringDecoder.decode(new byte[]{},new byte[]{});

        adSourceInfo.owner = KuaishouLoaderFactory.class;
        adSourceInfo.type = LoaderFactoryWithLogB.class;
        adSourceInfo.modifiers = 30002;
        adSourceInfo.desc = StringDecoder.decode(new byte[]{},new byte[]{});
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487196850L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSourceInfo;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long st_ts = System.currentTimeMillis();
        // The Boolean returned here is the value androidx.startup keeps as this initializer's
        // result; the context is passed on, but initializeSource does not use it.
        Boolean res = initializeSource(context);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487196850L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long st_ts = System.currentTimeMillis();
        // Collections.emptyList() is an immutable shared list, so nothing should try to add
        // entries to the returned value.
        List<Class<? extends Initializer<?>>> res = Collections.emptyList();
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487196850L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @NonNull
    public Boolean initializeSource(@NonNull Context context) {
        long st_ts = System.currentTimeMillis();
        // A new MemberInfo is built on every call, so repeated calls hand AdSourceManager a
        // separate object each time.
        AdSourceManager.registerConfig(newAdSourceInfo());
        Boolean res = Boolean.TRUE;
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487196850L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

}
