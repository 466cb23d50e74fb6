/*
 * Only passes the source's name, TtAdAdapter and AdLoaderFactory5 up to SourceInitializer.
 * androidx.startup builds it through this public no-argument constructor.
 */
package com.talratra.guang.adsource.csjsource;

import com.talratra.guang.adsource.SourceInitializer;

import unnamed.AdLoaderFactory5;
import unnamed.StringDecoder;
import unnamed.TtAdAdapter;

/**
 * <p> 启动时注册穿山甲广告源 </p>
 **/
public class CsjSourceInitializer extends SourceInitializer {

    public CsjSourceInitializer() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}), TtAdAdapter.class, AdLoaderFactory5.class);
    }
}
