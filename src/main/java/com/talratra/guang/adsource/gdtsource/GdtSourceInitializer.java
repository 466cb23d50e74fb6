/*
 * Only passes the source's name, DefaultAdLoader and LoaderFactoryWithLog up to SourceInitializer.
 * androidx.startup builds it through this public no-argument constructor.
 */
package com.talratra.guang.adsource.gdtsource;

import com.talratra.guang.adsource.SourceInitializer;

import unnamed.DefaultAdLoader;
import unnamed.LoaderFactoryWithLog;
import unnamed.StringDecoder;

/**
 * <p> 启动时注册广点通广告源 </p>
 **/
public class GdtSourceInitializer extends SourceInitializer {

    public GdtSourceInitializer() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultAdLoader.class, LoaderFactoryWithLog.class);
    }
}
