/*
 * Shows one channel's news feed inside a tab page. newInstance packs the channel, refresh flag,
 * content position name and id into the arguments, and onViewCreated reads them back and calls
 * refreshData. refreshData either reruns the refresh action from an earlier load or asks the news
 * provider for a feed fragment. The provider's callback, onDpFragmentReady, goes through
 * applyDpFragment, which places the fragment in the id_dp_content container and keeps its refresh
 * runnable.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.StringDecoder;
import kotlin.Unit;

/**
 * 新闻栏目页子项
 */
public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * These argument keys are decoded once, when the class loads, and newInstance and
     * onViewCreated both use them.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean needRefresh;

    /**
     * refreshData runs this in place of a new load once the feed fragment is attached.
     */
    private Runnable refreshFragmentRunnable;

    private String channel;
    private String contentPosName;
    private String contentPosId;
    /**
     * The latest feed fragment from the provider, recorded even when this fragment is not attached
     * to show it.
     */
    private Fragment dpFragment;

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment newsFragment = new TabBaiduNewsItemFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }


    /**
     * The runnable is stored after the fragment is shown. refreshData refreshes in place only when
     * both this runnable and an attached feed fragment exist.
     */
    private Unit applyDpFragment(Fragment fragment, Runnable refreshFragmentRunnable) {
        showDpFragment(fragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;

        return null;
    }

    /**
     * 展示信息流fragment
     */
    private void showDpFragment(Fragment fragment) {
        this.dpFragment = fragment;

        // When not attached, the feed fragment is only remembered and is not placed in the
        // container.
        if (!isAdded()) {
            if (getView() != null) {
            }
        } else {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String tag = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // commitNowAllowingStateLoss applies the replace at once and tolerates state that
                // is already saved. Replace removes any earlier feed fragment in the container.
                // Any exception here is caught and ignored.
                transaction.replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The empty body means a saved state passed in is not applied to this fragment.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is read, so no feed is loaded.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();

    }

    public void refreshData(){
        // An attached feed with a stored runnable is refreshed in place. Otherwise a non-empty
        // channel triggers a new load, and with neither nothing happens.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else if (!TextUtils.isEmpty(channel)) {
            // The provider receives the position id, the channel, the refresh flag and the literal
            // 2. Its result comes back through onDpFragmentReady.
            ComponentManager.Companion.getInstance().getNewsProvider().loadNewsFragment(getContext(), contentPosId, channel, needRefresh, 2, (fragment, refreshRunnable) -> onDpFragmentReady(fragment, refreshRunnable));
        }
    }

    /**
     * Returns null so it fits the provider's Unit-returning callback.
     */
    public Unit onDpFragmentReady(Fragment fragment, Runnable refreshRunnable) {
        applyDpFragment(fragment, refreshRunnable);
        return null;
    }

}
