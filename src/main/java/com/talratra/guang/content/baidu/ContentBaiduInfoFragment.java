/*
 * Shows a scrolling list of content items for one content position, with an ad placeholder row
 * added after every few items. The view lookup in initView has to run before initData, because
 * initData calls initSetup, which uses the load view and list view found there. initSetup triggers
 * a preload with this fragment as loader. The SDK then hands back a ContentSource and channel list
 * through onLoaded, which requests content for the first channel. That content arrives in
 * onLoadedContent, which wraps each item, appends it to mInfoData and pushes the list to the
 * adapter. Load-more and refresh both re-enter onLoaded with the stored source and channels.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ViewStateListener;
import unnamed.ViewUtils;
import unnamed.LoadingTarget;
import unnamed.AdItem;
import unnamed.StringDecoder;
import unnamed.ContentLoadListener;
import unnamed.ContentSource;
import unnamed.ContentListener;
import unnamed.PageConfig;
import unnamed.SdkInitializer;
import unnamed.AdItem2;
import unnamed.ContentInfoWrapper2;
import unnamed.NamedValue;
import unnamed.ToastUtils3;

public final class ContentBaiduInfoFragment extends BaseFragment implements LoadingTarget,
        ContentLoadListener, ContentListener {

    /**
     * Number of content items between two inserted ad rows.
     */
    private static final int BAIDU_COUNT = 3;
    /**
     * Content items added since the last ad row. It carries over between pages, so the rhythm
     * continues across load-more calls and is reset only by refresh.
     */
    private int mCount = 0;
    private List<String> mChannels;
    /**
     * Backing list for the adapter, mixing wrapped content items (ContentInfoWrapper2) and ad rows
     * (NamedValue).
     */
    private List<AdItem2> mInfoData;
    private ContentBaiduInfoAdapter mAdapter;
    private String mContentId;
    private ListView mListView;
    private ContentBaiduInfoLoadView mLoadView;
    private ViewStateListener mPluginViewState;
    /**
     * Source and channels from the last onLoaded call, kept so refresh and load-more can repeat
     * the request.
     */
    private ContentSource mLoader;
    /**
     * Next index into XM_AD_POSITION for the following ad row. It advances once per inserted ad.
     */
    private int mAdIdIndex;
    private static final String[] XM_AD_POSITION = {

    };

    /**
     * Starts the first load and wires the pull-to-refresh, load-more and item-click handlers. It
     * dereferences mLoadView and mListView, so it needs initView to have run.
     */
    private void initSetup() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        loadData();
        mLoadView.setListener(new ContentBaiduInfoLoadView.OnLoadMoreListener() {
            @Override
            public void loadMore() {

                long aCurrentTimeMillis = System.currentTimeMillis();
                // Before the SDK's first onLoaded callback, mChannels is still null, so this call
                // requests nothing.
                onLoaded(mLoader, mChannels);

                long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
                if (elapsed > 1712487196637L) {
                    System.out.println(elapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRefresh() {

                long aCurrentTimeMillis = System.currentTimeMillis();
                // Restarts the ad cadence so the refreshed list gets its first ad after three
                // items again. The old entries are cleared later, in onLoadedContent, while
                // isRefreshing is true.
                mCount = 0;
                onLoaded(mLoader, mChannels);

                long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
                if (elapsed > 1712487196637L) {
                    System.out.println(elapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                long aCurrentTimeMillis = System.currentTimeMillis();
                // Positions past the data list, such as extra footer rows, are only tracked and
                // get no click handling.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

                    long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
                    if (elapsed > 1712487196638L) {
                        System.out.println(elapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdItem2 channelSource = mInfoData.get(position);
                // Only content rows forward the click. Ad rows (NamedValue) handle their own
                // interaction inside the item view.
                if (channelSource instanceof ContentInfoWrapper2) {
                    ((ContentInfoWrapper2) channelSource).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

                long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
                if (elapsed > 1712487196638L) {
                    System.out.println(elapsed +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without a content position id there is nothing to request, so the fragment stays empty.
     */
    private void loadData() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (TextUtils.isEmpty(mContentId)) {

            long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
            if (elapsed > 1712487196638L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Registers this fragment as loader, so the SDK reports back through setLoading, onLoaded
        // and the error callbacks.
        PageConfig pageConfig = PageConfig.newBuilder(mContentId).setLoader(this).build();
        SdkInitializer.getInstance().preloadAd(requireActivity(), pageConfig);

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initData() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                ContentConfig contentConfig = (ContentConfig) serializable;
                mContentId = contentConfig.contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initView() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        mLoadView = findViewById(R.id.content_sdk_content_layout);
        mListView = mLoadView.getListView();
        ViewUtils.show(mLoadView);

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases ad controllers held by item views currently attached to the ListView. Item views
     * that are not children at this moment are not reached by this loop.
     */
    @Override
    public void onDestroy() {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (mListView != null) {
            for (int index = 0; index < mListView.getChildCount(); index++) {
                View childView = mListView.getChildAt(index);
                if (childView instanceof ContentBaiduInfoItemXmView) {
                    ContentBaiduInfoItemXmView xmView = (ContentBaiduInfoItemXmView) childView;
                    xmView.release();
                }
            }
        }
        super.onDestroy();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(@NonNull ContentSource contentSource, List<String> channels) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (channels != mChannels) {
            mChannels = channels;
        }
        if (contentSource != mLoader) {
            mLoader = contentSource;
        }
        if (channels != null && !channels.isEmpty()) {
            mLoader.loadContent(channels.get(0), this);

            long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
            if (elapsed > 1712487196638L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContent(String content, List<AdItem> channelSources) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(View.INVISIBLE);
        }
        if (mAdapter != null) {
            ViewUtils.refreshLayout(mLoadView);
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (channelSources != null && !channelSources.isEmpty()) {
                for (int index = 0; index < channelSources.size(); index++) {
                    ContentInfoWrapper2 channelSource = new ContentInfoWrapper2(channelSources.get(index));
                    mInfoData.add(channelSource);
                    mCount++;
                    // Insert an ad entry after every BAIDU_COUNT content items
                    if (mCount == BAIDU_COUNT) {
                        // Wraps the index back into the array once it runs past the end, so ad
                        // positions are reused in a cycle.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        NamedValue baiduInfoItem =
                                new NamedValue(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(baiduInfoItem);
                        mCount = 0;
                    }
                }
                // Replaced on every non-empty load. It removes an entry only if it is an ad row,
                // and refreshes the adapter only when the entry was actually in the list.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public synchronized void onItemRemoved(AdItem2 channelSource) {

                        long aCurrentTimeMillis = System.currentTimeMillis();
                        if (channelSource instanceof NamedValue) {
                            if (mInfoData.remove(channelSource)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
                        if (elapsed > 1712487196638L) {
                            System.out.println(elapsed +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        mLoadView.finishLoading();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String content) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (mPluginViewState != null) {
            mPluginViewState.changeError(View.VISIBLE);
        }
        mLoadView.updateFooter();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure while loading content: the message is shown as a toast only during a
     * pull-to-refresh, while load-more failures just update the footer.
     */
    @Override
    public void onLoadedContentError(String content) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        if (mLoadView.isRefreshing()) {
            ToastUtils3.showToast(requireContext(), content);
        }
        mLoadView.updateFooter();

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(ViewStateListener pluginViewState) {
        long aCurrentTimeMillis = System.currentTimeMillis();

        mPluginViewState = pluginViewState;

        long elapsed = System.currentTimeMillis() - aCurrentTimeMillis;
        if (elapsed > 1712487196638L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
