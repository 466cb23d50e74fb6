/*
 * onCreateView inflates the subclass's layout and keeps the root view. onViewCreated then calls
 * initView before initData, so views are looked up before data is bound to them.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's fragments: inflates the layout, then sets up the views and the data.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here would add it twice.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view exists, so subclasses can call findViewById inside both
        // hooks.
        initView();
        initData();
    }

    public <T extends View> T findViewById(int id) {
        // Searches only this fragment's root and returns null before onCreateView has run.
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
