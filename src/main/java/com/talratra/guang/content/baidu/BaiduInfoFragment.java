/*
 * Shows a Baidu CpuAdView content feed inside a Fragment and relays state between the ad
 * controller, a plugin view-state listener and the host. A page request reaches nativeLoadInfo in
 * one of two ways: from loadInfo once the view exists, or from onCreateView when loadInfo came
 * first. The content config comes from the arguments Bundle or, if absent, from a network request
 * keyed by the page. loadInfoView then creates a single CpuAdController, adds its view to the
 * FrameLayout root and registers this fragment as its ViewStateListener, and changeLoading and
 * changeError pass the controller's changes on to mPluginViewState. Lifecycle, back-key and reload
 * calls are forwarded to the controller, and several callbacks also report to the Sensors Data
 * fragment tracker.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.CpuAdContentLoader;
import unnamed.CpuAdController;
import unnamed.CpuAdRequestFactory;
import unnamed.LoadErrorListener;
import unnamed.LoadingTarget;
import unnamed.PageConfig;
import unnamed.ResponseCallbacks;
import unnamed.StatsReporter2;
import unnamed.StringDecoder;
import unnamed.ViewStateListener;

/**
 * <p> 信息流的Fragment显示 </p>
 **/
public final class BaiduInfoFragment extends Fragment implements LoadingTarget, ViewStateListener, CpuAdContentLoader {
    /**
     * Channel id as a string, read from the arguments on each nativeLoadInfo; when that gives
     * nothing, loadInfoView derives it from the config's channel id.
     */
    private String mChannel;
    /**
     * Config most recently passed to loadInfoView; requestData attaches it to the stats event it
     * saves.
     */
    private ContentConfig mConfig;
    /**
     * Root FrameLayout made in onCreateView; the ad view is added to it, and its context is used
     * for both the network request and view creation.
     */
    private ViewGroup mContentView;
    /**
     * Receives the loading and error visibility changes relayed by changeLoading and changeError;
     * set only through setLoading and may stay null.
     */
    private ViewStateListener mPluginViewState;
    /**
     * Page request kept by loadInfo so that onCreateView can start loading if the view did not
     * exist yet.
     */
    private PageConfig mParams;
    /**
     * Null until the first loadInfoView, then reused; every other method that touches it checks
     * for null first.
     */
    private CpuAdController mAdLayout;


    /**
     * Builds the controller on first use, creates its view, registers this fragment for state
     * changes and adds the view to the root at full size; mContentView must already exist.
     */
    private void loadInfoView(PageConfig pageConfig, ContentConfig config) {
        long st_ts = System.currentTimeMillis();
        mConfig = config;
        View infoView;
        if (mAdLayout == null) {
            // 因为可直接传入Channel，此处处理下上送。
            if (TextUtils.isEmpty(mChannel)) {
                // A null config leaves mChannel null, and that value goes into the request factory
                // as it is.
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            // Created only when no controller exists, so later calls keep the first factory's
            // pageConfig, config and channel even though mConfig is updated.
            mAdLayout = new CpuAdController(new CpuAdRequestFactory(pageConfig, config, mChannel));
        }

        infoView = mAdLayout.createView(mContentView.getContext());// 默认的广告展示方式

        LoadingTarget listener = mAdLayout;
        if (listener == null) {
            changeLoading(View.INVISIBLE);
        } else {
            // Passes this fragment as the controller's ViewStateListener so its loading and error
            // changes arrive at changeLoading and changeError.
            listener.setLoading(BaiduInfoFragment.this);
        }
        // The root is a new FrameLayout after every onCreateView, so a recreated fragment view
        // gets a fresh ad view from the same controller.
        mContentView.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Both branches use mContentView's context, so callers check that it is set before calling.
     * The arguments are read on every call.
     */
    private void nativeLoadInfo(@NonNull PageConfig pageConfig) {
        long st_ts = System.currentTimeMillis();
        ContentConfig config = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 此处获取内容配置
            config = (ContentConfig) bundle.getSerializable(StringDecoder.decode(new byte[]{},new byte[]{}));
            // getString returns null when the key is absent, which lets loadInfoView fall back to
            // the config's channel id.
            mChannel = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        // Without a config in the arguments, one is fetched by page key. The view is built only in
        // the success callback, so nothing is added to the root until the response arrives.
        if (config == null) {
            new ContentNetworkController(mContentView.getContext()).getContentConfig(pageConfig.getKey())
                    .setSuccessListener(new ResponseCallbacks.ResponseListener() {
                        public void onConfigLoaded(ContentConfig config) {
                            long st_ts_in = System.currentTimeMillis();
                            loadInfoView(pageConfig, config);
                            long ed_ts_in = System.currentTimeMillis();
                            if (ed_ts_in - st_ts_in > 1712487201824L){
                                System.out.println((ed_ts_in - st_ts_in)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }

                        @Override
                        public void handleResponse(Object response) {
                            long st_ts_in = System.currentTimeMillis();
                            // The cast assumes getContentConfig delivers a ContentConfig; any
                            // other response type would throw here.
                            onConfigLoaded((ContentConfig) response);
                            long ed_ts_in = System.currentTimeMillis();
                            if (ed_ts_in - st_ts_in > 1712487201824L){
                                System.out.println((ed_ts_in - st_ts_in)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    })
                    .setErrorListener(new ResponseCallbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError error) {
                            long st_ts_in = System.currentTimeMillis();
                            // On failure the error state is shown through the plugin listener. The
                            // Volley message, which may be null, goes to the page's
                            // LoadErrorListener only if one is set.
                            changeError(View.VISIBLE);
                            LoadErrorListener loadErrorListener = pageConfig.getLoader();
                            if (loadErrorListener != null) {
                                loadErrorListener.onLoadedError(error.getMessage());
                            }
                            long ed_ts_in = System.currentTimeMillis();
                            if (ed_ts_in - st_ts_in > 1712487201824L){
                                System.out.println((ed_ts_in - st_ts_in)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    })
                    .startRequest();
        } else {
            loadInfoView(pageConfig, config);
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Relays the visibility to mPluginViewState; the change is dropped when setLoading has not
     * supplied a listener.
     */
    @Override
    public void changeError(int visible) {
        long st_ts = System.currentTimeMillis();
        ViewStateListener viewStateChangeListener = mPluginViewState;
        if (viewStateChangeListener != null) {
            viewStateChangeListener.changeError(visible);
        }
        
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Same relay as changeError, for the loading indicator.
     */
    @Override
    public void changeLoading(int visible) {
        long st_ts = System.currentTimeMillis();
        ViewStateListener viewStateChangeListener = mPluginViewState;
        if (viewStateChangeListener != null) {
            viewStateChangeListener.changeLoading(visible);
        }
        
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public CpuAdView getContentView() {
        long st_ts = System.currentTimeMillis();
        // Returns null until loadInfoView has created the controller.
        CpuAdView res = mAdLayout == null ? null : mAdLayout.getAdView();
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    /**
     * Stores the request even before the view exists, so onCreateView can pick it up later; a null
     * pageConfig clears mParams and loads nothing.
     */
    public void loadInfo(PageConfig pageConfig) {
        long st_ts = System.currentTimeMillis();
        mParams = pageConfig;
        if (mContentView != null && mParams != null) {
            nativeLoadInfo(mParams);
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long st_ts = System.currentTimeMillis();
        // A new root is made on every call and replaces the previous one; loading starts here only
        // if loadInfo already stored a request.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        long st_ts = System.currentTimeMillis();

        CpuAdController mAdLayout = this.mAdLayout;
        if (mAdLayout != null) {
            // The controller is destroyed before the Fragment's own teardown; the field itself
            // stays set.
            mAdLayout.destroy();
        }
        super.onDestroy();
        
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Not a Fragment callback, so the host has to call it. Returns the controller's answer, or
     * false when no controller exists, so the host can fall back to its own handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long st_ts = System.currentTimeMillis();
        boolean res = false;
        if (mAdLayout != null) {
            res = mAdLayout.onBackKey(keyCode, event);
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return res;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long st_ts = System.currentTimeMillis();
        super.onPause();
        CpuAdController mAdLayout = this.mAdLayout;
        if (mAdLayout != null) {
            // Pause and resume go to the controller after the super call so the ad view follows
            // the fragment; the tracker call comes last in both.
            mAdLayout.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long st_ts = System.currentTimeMillis();
        super.onResume();
        CpuAdController mAdLayout = this.mAdLayout;
        if (mAdLayout != null) {
            mAdLayout.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long st_ts = System.currentTimeMillis();
        // Before the first loadInfoView this does nothing. Afterwards it reloads and saves a stats
        // event carrying mConfig, the config last used to build the view.
        if (mAdLayout != null) {
            mAdLayout.reload();
            StatsReporter2.create(StringDecoder.decode(new byte[]{},new byte[]{})).withContent(mConfig).save();
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void setLoading(ViewStateListener listener) {
        long st_ts = System.currentTimeMillis();
        // The listener is stored first so the order of calls does not matter. If the controller
        // exists, the fragment registers with it now; otherwise loadInfoView registers it when it
        // creates the controller.
        this.mPluginViewState = listener;
        LoadingTarget loading = mAdLayout;
        if (loading != null) {
            loading.setLoading(BaiduInfoFragment.this);
        }
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long st_ts = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // This override and the two below add Sensors Data tracking on top of the default Fragment
        // behaviour.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long st_ts = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long st_ts = System.currentTimeMillis();
        // setUserVisibleHint is deprecated in androidx Fragment, but it is still overridden so
        // that visibility changes reach the tracker.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long ed_ts = System.currentTimeMillis();
        if (ed_ts - st_ts > 1712487201824L){
            System.out.println((ed_ts - st_ts)  +  StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
