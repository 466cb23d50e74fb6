/*
 * Only passes the Baidu source's name, owner class and factory class up to SourceInitializer.
 * androidx.startup needs this public no-argument constructor to build it.
 */
package com.talratra.guang.adsource.baidusource;

import com.talratra.guang.adsource.SourceInitializer;

import unnamed.AdSdkBootstrap;
import unnamed.ConfiguredAdLoaderFactory;
import unnamed.StringDecoder;

/**
 * <p> 启动时注册百度广告源 </p>
 **/
public class BaiduSourceInitializer extends SourceInitializer {

    public BaiduSourceInitializer() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}), AdSdkBootstrap.class, ConfiguredAdLoaderFactory.class);
    }
}
