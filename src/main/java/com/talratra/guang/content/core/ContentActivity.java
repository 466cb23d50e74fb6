/*
 * Shows one content page chosen by values passed in the launching Intent, inside a fragment hosted
 * by this activity. The title, content id and session id are read from the Intent. The content id
 * is sent to ContentNetworkController, and the returned ContentConfig decides which fragment fills
 * the content container. A loading view and an error view overlay the container. Both this
 * activity and its hosted fragments switch between them through the ViewStateListener callbacks.
 * onNewIntent reuses the same instance: it re-reads the extras and requests the content again.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdLoaderFactory6;
import unnamed.LoadingTarget;
import unnamed.Logger;
import unnamed.ModuleRegistry;
import unnamed.PageConfig;
import unnamed.ResponseCallbacks;
import unnamed.StringDecoder;
import unnamed.ViewStateListener;
import unnamed.ViewUtils;

/**
 * Implements ViewStateListener so that a fragment given this activity through setLoading can
 * switch the loading and error overlays itself.
 */
public class ContentActivity extends BaseActivity implements ViewStateListener {
    private String mTitle;
    private String mContentId;
    private String mSessionId;
    
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;
    
    /**
     * initData runs before setContentView because it only reads the Intent. initView must run
     * before initSetup, which attaches listeners to mActionBar and mLayoutError and would
     * otherwise hit null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Fields are overwritten with whatever the new Intent carries. Because reset only sets a
        // non-empty title, a new Intent without a title leaves the previous title on the action
        // bar.
        parseData(intent);
        reset();
    }
    
    @Override
    public void finish() {
        super.finish();
    }
    
    private void initData() {
        parseData(getIntent());
    }
    
    private void initView() {
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
    }
    
    private void initSetup() {
        // 左上角返回按钮
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        // 错误重试
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reuses the current mContentId and mSessionId, so it repeats the last
                // request.
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        // The first load starts only after both click listeners are attached.
        reset();
    }
    
    /**
     * An empty content id sends no request, and the loading and error views are left in whatever
     * state the layout gives them.
     */
    private void reset() {
        // 标题
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        
        // 内容
        if (!TextUtils.isEmpty(mContentId)) {
            // 请求数据
            loadDataFromNetwork();
        }
    }
    
    /**
     * Each call builds a new controller. The error view is hidden and loading is shown first,
     * because every outcome below ends by hiding loading, either directly or through showContent
     * or the fragment.
     */
    private void loadDataFromNetwork() {
        // 默认显示进度
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId)
                .setSuccessListener(new ResponseCallbacks.ResponseListener<ContentConfig>() {
                    @Override
                    public void handleResponse(ContentConfig data) {
                        if (data == null) {
                            ViewUtils.hide(mLayoutLoading);
                            ViewUtils.show(mLayoutError);
                            return;
                        }
                        
                        // The session id is copied onto the config so that the fragment built from
                        // it carries the same session as the request.
                        data.setSessionId(mSessionId);
                        showContent(data);
                    }})
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        ViewUtils.hide(mLayoutLoading);
                        ViewUtils.show(mLayoutError);
                        
                        Logger.logError(error);
                    }})
                 .startRequest();
    }
    
    /**
     * A null Intent keeps the previous field values. A missing extra sets its field to null.
     */
    private void parseData(Intent intent) {
        if (intent == null) {
            return;
        }
        
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * Dispatches on the config's type and then its platform. The constant is always the receiver
     * of equals, so a null type or platform falls through to the unsupported branch instead of
     * throwing. For example, the INFO type with any non-matching platform logs the type and shows
     * the error view.
     */
    private void showContent(ContentConfig data) {
        if (data == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            return;
        }

        String type = data.type;
        String platform = data.platform;
        String posId = data.contentPosId;

        if (ContentConfigType.INFO.getType().equals(type)) {
            // (d)信息流
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // (da)百度信息流
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                // The whole config is serialized into the fragment arguments, so ContentConfig
                // must stay Serializable.
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                fragment.setArguments(bundle);
                // Loading stays visible until this fragment calls changeLoading or changeError on
                // the activity.
                fragment.setLoading(this);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even when the network
                // response arrives after the activity state was saved, where commit would throw
                // IllegalStateException.
                ft.commitAllowingStateLoss();
            } else {
                // (dx)我们暂时不支持
                Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(View.VISIBLE);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            // (s)热搜榜
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // (sa)百度热搜榜
                // 介质
                PageConfig config = PageConfig.newBuilder(posId).build();
                // The loader comes from the module registered for AdLoaderFactory6 and is built
                // from a PageConfig keyed by the config's position id.
                Fragment fragment = ModuleRegistry.getModule(AdLoaderFactory6.class).createLoader(this, config, data).createFragment(String.valueOf(1090));

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                ft.commitAllowingStateLoss();

                // 设置loading
                if (fragment instanceof LoadingTarget) {
                    LoadingTarget target = (LoadingTarget) fragment;
                    target.setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                // (sx)我们暂时不支持
                Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(View.VISIBLE);
            }
        } else {
            // (x)我们暂时不支持
            Logger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            changeError(View.VISIBLE);
        }
    }

    /**
     * Loading is always hidden first. View.VISIBLE shows the error view, and any other value, such
     * as GONE or INVISIBLE, hides it.
     */
    @Override
    public void changeError(int visibility) {
        ViewUtils.hide(mLayoutLoading);
        // 0 表示显示
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
    }

    /**
     * Mirrors changeError: the error view is always hidden, and only View.VISIBLE shows loading.
     */
    @Override
    public void changeLoading(int visibility) {
        ViewUtils.hide(mLayoutError);
        // 0 表示显示
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
    }
}
