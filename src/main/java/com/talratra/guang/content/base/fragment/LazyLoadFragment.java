/*
 * Adapts the fragment lifecycle to a LazyLoadFragment2 proxy and lets subclasses receive the
 * proxy's callbacks through three abstract methods: onVisible, onInvisible and lazyFetchData. Two
 * flags record whether onViewCreated and onActivityCreated have run, and the proxy is marked
 * prepared once both have happened, in either order. Visibility input reaches the proxy from
 * setUserVisibleHint and onResume. The proxy's loadData, onVisibleLoad and onInvisible overrides
 * call back into the subclass. Each lifecycle override also reports the event to the Sensors Data
 * FragmentTrackHelper.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyLoadFragment2;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Set in onViewCreated and never reset. Together with mActivityCreate it decides when
     * markPrepared is called, so a later onViewCreated or onActivityCreated while both are true
     * calls it again.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * The proxy is built in a field initializer with this fragment as its argument. Its overrides
     * are the only path from the proxy back to the subclass, and each one forwards to the matching
     * abstract method.
     */
    private LazyLoadFragment2 lazyLoadProxyFragment = new LazyLoadFragment2(this) {
        @Override
        public void onVisibleLoad() {
            long start = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long start = System.currentTimeMillis();
            // The LazyLoadFragment.this qualifier is required here. The proxy's own method is also
            // named onInvisible, so an unqualified call would recurse into itself instead of
            // reaching the fragment.
            LazyLoadFragment.this.onInvisible();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadData() {
            long start = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487201787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Keep
    public abstract void lazyFetchData();

    @Keep
    public abstract void onVisible();

    @Keep
    public abstract void onInvisible();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // Marks the proxy prepared only if the view already exists. With the usual order, where
        // the view comes first, this is the call that prepares it.
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long start = System.currentTimeMillis();
        super.onResume();
        // Runs after super.onResume, so the proxy re-checks the visible hint each time the
        // fragment comes back to the foreground.
        lazyLoadProxyFragment.restoreVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        // Covers the other order, where the activity was created before this view.
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long start = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so getUserVisibleHint already returns the new value if the proxy reads
        // it while handling the change.
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long start = System.currentTimeMillis();
        // Only tracking happens here. The proxy is not told, so hide or show transactions do not
        // reach onVisible or onInvisible through this method.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long start = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487201787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
