/*
 * A DWebView with JavaScript and DOM storage turned on for every instance.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 应用里所有网页用的 WebView：打开 JS 与 DOM 存储，页面可通过 JS 桥调用注册进来的插件
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        // Passes null attributes so both constructors apply the settings.
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
